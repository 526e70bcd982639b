/*
 * Plain persisted record with a String key, two Date columns, Strings for target, plancomplete,
 * actualcomplete and planid, an int iscomplete and appid, each with a getter and setter.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

import java.util.Date;

/**
 * Stored in table yestoday_complete and handled as a BaseMessage of type 9. Column names, spelling
 * included, are the stored schema, so changing them leaves existing rows unmatched.
 */
@Table(name = "yestoday_complete")
public class YestodayCompleteEntity extends BaseMessage{
	
	@Id(column="_id")
	private String id;
	/**
	 * timetamp and date are separate Date values. Nothing here derives one from the other, so each
	 * must be set on its own.
	 */
	@Column(column="timetamp")
	private Date timetamp;
	@Column(column="date")
	private Date date;
	@Column(column="target")
	private String target;
	
	/**
	 * This column default literal differs from the one used by the month and week records, and
	 * actualcomplete below declares no default.
	 */
	@Column(column="plancomplete",defaultValue = "三访")
	private String plancomplete;
	
	@Column(column="actualcomplete")
	private String actualcomplete;
	
	/**
	 * The column default "0" matches Java's int default, and nothing here limits the value to 0
	 * and 1.
	 */
	@Column(column="iscomplete",defaultValue = "0")
	private int iscomplete;
	
	@Column(column="planid")
	private String planid;
	
	/**
	 * Taken from QiDianApplication.appId at construction, and setAppid can replace it afterwards.
	 */
	@Column(column="appid")
	private String appid = QiDianApplication.appId;
	
	/**
	 * Empty, because field initializers, appid included, run before this body.
	 */
	public YestodayCompleteEntity(){
		
	}
	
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
	
	

	@Override
	public int getType() {
		return 9;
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

	public int getIscomplete() {
		return iscomplete;
	}

	public void setIscomplete(int iscomplete) {
		this.iscomplete = iscomplete;
	}

	public String getPlanid() {
		return planid;
	}

	public void setPlanid(String planid) {
		this.planid = planid;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}
}
