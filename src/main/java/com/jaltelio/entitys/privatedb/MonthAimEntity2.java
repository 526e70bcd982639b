/*
 * Maps one row of table monthaim2 through xUtils annotations and is a BaseMessage whose getType is
 * always 17. All columns are Strings. appid is copied from QiDianApplication.appId at construction
 * and can be read through getAppid, but this class has no setter for it.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

@Table(name = "monthaim2")
public class MonthAimEntity2 extends BaseMessage{
	@Id(column = "_id")
	private String id;
	// 月度目标
	@Column(column = "target")
	private String target;
	// 完成A访目标(月计划)
	@Column(column = "plancomplete", defaultValue = "零访")
	private String plancomplete;
	//完成A访目标(月实际)
	@Column(column = "actualcomplete", defaultValue = "零访")
	private String actualcomplete;
	//所属月份
	@Column(column = "taskmonth")
	private String taskmonth;
	/**
	 * taskmonth and firstdaymonth are both unparsed text, and nothing in this class checks that
	 * they agree.
	 */
	@Column(column = "firstdaymonth")
	private  String firstdaymonth;
	@Column(column = "appid")
	private String appid = QiDianApplication.appId;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAppid() {
		return appid;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	/**
	 * The declared default for plancomplete and actualcomplete is non-numeric text, unlike the "0"
	 * default in DayAimEntity2. Parsing a value that took this default as an integer would throw
	 * NumberFormatException, and a new Java object returns null here.
	 */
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
	public String getTaskmonth() {
		return taskmonth;
	}
	public void setTaskmonth(String taskmonth) {
		this.taskmonth = taskmonth;
	}
	public String getFirstdaymonth() {
		return firstdaymonth;
	}
	public void setFirstdaymonth(String firstdaymonth) {
		this.firstdaymonth = firstdaymonth;
	}
	/**
	 * This is fixed at 17 for every instance, whatever its fields hold.
	 */
	@Override
	public int getType() {
		return 17;
	}
}
