package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

/**
 * Stored in "weekaim2". Because it extends BaseMessage, rows can be placed straight into the BaseMessage
 * lists that build the screen.
 */
@Table(name="weekaim2")
public class WeekAimEntity2 extends BaseMessage {

	@Column(column="appid")
	private String appid=QiDianApplication.appId;
	
	@Id(column="_id")
	private String id;
	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id 要设置的 id
	 */
	public void setId(String id) {
		this.id = id;
	}
	@Column(column="target")
	private String target;

	/**
	 * @return target
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * @param target 要设置的 target
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * "零访" is only the column default. The Java field stays null until set, so code reading the
	 * object before it is saved sees null.
	 */
	@Column(column="plancomplete",defaultValue="零访")
	private String plancomplete;

	/**
	 * @return plancomplete
	 */
	public String getPlancomplete() {
		return plancomplete;
	}

	/**
	 * @param plancomplete 要设置的 plancomplete
	 */
	public void setPlancomplete(String plancomplete) {
		this.plancomplete = plancomplete;
	}

	@Column(column="actualcomplete",defaultValue="零访")
	private String actualcomplete;
	/**
	 * @return actualcomplete
	 */
	public String getActualcomplete() {
		return actualcomplete;
	}

	/**
	 * @param actualcomplete 要设置的 actualcomplete
	 */
	public void setActualcomplete(String actualcomplete) {
		this.actualcomplete = actualcomplete;
	}

	/**
	 * The field is taskweek but the column is "taskWeek", which differs in case.
	 */
	@Column(column="taskWeek")
	private String taskweek;
	/**
	 * @return taskweek
	 */
	public String getTaskweek() {
		return taskweek;
	}

	/**
	 * @param taskweek 要设置的 taskweek
	 */
	public void setTaskweek(String taskweek) {
		this.taskweek = taskweek;
	}

	@Column(column="firstdayweek")
	private String firstdayweek;
	/**
	 * @return firstdayweek
	 */
	public String getFirstdayweek() {
		return firstdayweek;
	}

	/**
	 * @param firstdayweek 要设置的 firstdayweek
	 */
	public void setFirstdayweek(String firstdayweek) {
		this.firstdayweek = firstdayweek;
	}
	
	/**
	 * Every instance returns the fixed type 16, distinct from the 9 of YestodayCompleteEntity2.
	 */
	@Override
	public int getType() {
		return 16;
	}
}
