package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

import java.util.Date;

/**
 * Stored in "yestoday_complete2", spelled as written. Like the other entities, appid is taken from
 * QiDianApplication.appId at construction.
 */
@Table(name="yestoday_complete2")
public class YestodayCompleteEntity2 extends BaseMessage {

	//ID
	@Id(column="_id")
	private String id;
	
	@Column(column="appid")
	private String appid=QiDianApplication.appId;
	
	/**
	 * Column and accessors share the spelling "timetamp". Both it and date are whole Date values,
	 * not day strings.
	 */
	@Column(column="timetamp")
	private Date timetamp;
	/**
	 * @return timetamp
	 */
	public Date getTimetamp() {
		return timetamp;
	}
	/**
	 * @param timetamp 要设置的 timetamp
	 */
	public void setTimetamp(Date timetamp) {
		this.timetamp = timetamp;
	}

	@Column(column="date")
	private Date date;
	/**
	 * @return date
	 */
	public Date getDate() {
		return date;
	}
	/**
	 * @param date 要设置的 date
	 */
	public void setDate(Date date) {
		this.date = date;
	}
	
	//目标项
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
	 * Every instance returns the fixed type 9, distinct from the 16 of WeekAimEntity2.
	 */
	@Override
	public int getType() {
		return 9;
	}
	//计划完成量
	@Column(column="plancomplete")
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

	//实际完成量
	@Column(column="actualcomplete")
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
	 * The column default "0" matches the int field's own initial 0, so new objects and new rows
	 * agree.
	 */
	@Column(column="iscomplete",defaultValue="0")
	private int iscomplete;
	/**
	 * @return iscomplete
	 */
	public int getIscomplete() {
		return iscomplete;
	}

	/**
	 * @param iscomplete 要设置的 iscomplete
	 */
	public void setIscomplete(int iscomplete) {
		this.iscomplete = iscomplete;
	}

	@Column(column="planid")
	private String planid;
	/**
	 * @return planid
	 */
	public String getPlanid() {
		return planid;
	}

	/**
	 * @param planid 要设置的 planid
	 */
	public void setPlanid(String planid) {
		this.planid = planid;
	}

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

	/**
	 * @return appid
	 */
	public String getAppid() {
		return appid;
	}

	/**
	 * @param appid 要设置的 appid
	 */
	public void setAppid(String appid) {
		this.appid = appid;
	}
	
}
