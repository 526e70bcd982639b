/*
 * Plain persisted record with a String key, five String data columns and appid. Every data column
 * has a getter and setter, while appid has neither.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

/**
 * Stored in table weekaim and handled as a BaseMessage of type 16. It keeps the same columns as
 * MonthAimEntity, with taskweek and firstdayweek in place of the month columns.
 */
@Table(name = "weekaim")
public class WeekAimEntity extends BaseMessage{
	@Id(column="_id")
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * target and the other fields read here are declared further down. Java resolves fields
	 * anywhere in the class body, so the order has no effect.
	 */
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getPlancomplete() {
		return plancomplete;
	}

	public void setPlancomplete(String plancomplete) {
		this.plancomplete = plancomplete;
	}

	public String getActualcomplete() {
		return actualcomplete;
	}

	public void setActualcomplete(String actualcomplete) {
		this.actualcomplete = actualcomplete;
	}

	public String getTaskweek() {
		return taskweek;
	}

	public void setTaskweek(String taskweek) {
		this.taskweek = taskweek;
	}

	public String getFirstdayweek() {
		return firstdayweek;
	}

	public void setFirstdayweek(String firstdayweek) {
		this.firstdayweek = firstdayweek;
	}

	@Column(column="target")
	private String target;
	
	/**
	 * Uses the same column default literal as the month record's plancomplete and actualcomplete,
	 * but the Java field still starts null.
	 */
	@Column(column="plancomplete",defaultValue = "零访")
	private String plancomplete;
	
	@Column(column="actualcomplete",defaultValue = "零访")
	private String actualcomplete;
	
	@Column(column="taskweek")
	private String taskweek;
	@Column(column="firstdayweek")
	private String firstdayweek;
	
	/**
	 * With no getter or setter, appid keeps the value read from QiDianApplication.appId when the
	 * instance was built.
	 */
	@Column(column = "appid")
	private String appid = QiDianApplication.appId;
	
	

	/**
	 * Empty, because the appid initializer runs before this body. If another constructor is added,
	 * keeping this one preserves no-argument creation.
	 */
	public WeekAimEntity() {
		
	}

	

	@Override
	public int getType() {
		return 16; 
	}
	
}
