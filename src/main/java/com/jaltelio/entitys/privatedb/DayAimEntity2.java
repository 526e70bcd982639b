/*
 * Maps one row of table dayaim2 through xUtils annotations and, by extending BaseMessage, can be
 * handled alongside the other message types. Unlike CompleteStatusEntity2, date and timetamp are
 * java.util.Date here, while the target and count fields stay String. appid starts from
 * QiDianApplication.appId and, in this class, can be replaced through setAppid.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

import java.util.Date;

@Table(name = "dayaim2")
public class DayAimEntity2 extends BaseMessage{

	/**
	 * The String key on _id is not an integer auto-increment key, so its value comes from setId.
	 */
	@Id(column = "_id")
	private String id;
	// 日期
	@Column(column = "date")
	private Date date;
	// 日目标
	@Column(column = "target")
	private String target;
	//当日计划完成A访
	@Column(column = "plancomplete", defaultValue = "0")
	private String plancomplete;
	//当日实际完成A访
	@Column(column = "actualcomplete", defaultValue = "0")
	private String actualcomplete;
	//时间戳
	@Column(column = "timetamp")
	private Date timetamp;
	//初见量
	@Column(column ="initvisitnum")
	private String initvisitnum;
	/**
	 * This field is captured from QiDianApplication.appId at construction. Unlike
	 * CompleteStatusEntity2, this class has setAppid, which can override it afterwards.
	 */
	@Column(column = "appid")
	private String appid = QiDianApplication.appId;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Date getTimetamp() {
		return timetamp;
	}
	public void setTimetamp(Date timetamp) {
		this.timetamp = timetamp;
	}
	/**
	 * This returns the stored Date itself, not a copy, so mutating the result also changes this
	 * entity; getTimetamp behaves the same way.
	 */
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	/**
	 * The column annotations declare "0" as the default for plancomplete and actualcomplete, yet
	 * both fields start null in a new Java object, so this getter can return null.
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
	/**
	 * Type code 1 tells this BaseMessage apart from DayPlanEntity2 (2) and MonthAimEntity2 (17).
	 */
	@Override
	public int getType() {
		return 1;
	}
	public String getInitvisitnum() {
		return initvisitnum;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setInitvisitnum(String initvisitnum) {
		this.initvisitnum = initvisitnum;
	}
	
}
