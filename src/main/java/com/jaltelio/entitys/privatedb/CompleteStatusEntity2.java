/*
 * Maps one row of table completestatus2 through xUtils annotations, and every column is a String,
 * date and timetamp included, so this class does no date or number conversion. Values pass through
 * the setters, getters and mapped columns unchanged.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;

@Table(name = "completestatus2")
public class CompleteStatusEntity2 {
	/**
	 * The key is a String, not an integer, so SQLite auto-increment does not fill it and setId
	 * supplies its value.
	 */
	@Id(column = "_id")
	private String id;
	//当日计划完成A访
	@Column(column = "plancomplete")
	private String plancomplete;
	//当日实际完成A访
	@Column(column = "actualcomplete")
	private String actualcomplete;
	//时间戳
	@Column(column = "timetamp")
	private String timetamp;
	// 日期
	@Column(column = "date")
	private String date;
	// 日目标
	@Column(column = "target")
	private String target;
	//是否达成目标
	@Column(column = "iscomplete")
	private String iscomplete;
	/**
	 * This field is copied from QiDianApplication.appId when the object is constructed, so later
	 * changes to that static field do not reach existing instances. This class has no accessor for
	 * it.
	 */
	@Column(column = "appid")
	private String appid = QiDianApplication.appId;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTimetamp() {
		return timetamp;
	}
	public void setTimetamp(String timetamp) {
		this.timetamp = timetamp;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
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
	public String getIscomplete() {
		return iscomplete;
	}
	public void setIscomplete(String iscomplete) {
		this.iscomplete = iscomplete;
	}
	
}
