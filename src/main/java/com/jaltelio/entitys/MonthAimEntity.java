/*
 * Plain persisted record whose fields are all Strings. Each field has a getter and setter except
 * appid, which has only a getter.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

/**
 * Stored in table monthaim and handled as a BaseMessage of type 17. The String id is not generated,
 * so set it before saving.
 */
@Table(name = "monthaim")
public class MonthAimEntity extends BaseMessage{
	
	@Id(column="_id")
	private String id;

	@Column(column="target")
	private String target;
	
	/**
	 * plancomplete and actualcomplete share the same column default literal, yet a new instance
	 * still holds null in both fields until a setter runs.
	 */
	@Column(column="plancomplete",defaultValue = "零访")
	private String plancomplete;
	
	@Column(column="actualcomplete",defaultValue = "零访")
	private String actualcomplete;
	
	/**
	 * taskmonth and firstdaymonth are independent Strings. Nothing here parses either one or
	 * checks that they agree.
	 */
	@Column(column="taskmonth")
	private String taskmonth;
	@Column(column="firstdaymonth")
	private String firstdaymonth;
	
	/**
	 * Read from QiDianApplication.appId when the object is built. There is no setter, and later
	 * changes to that static do not reach this instance.
	 */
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

	@Override
	public int getType() {
		return 17;
	}
	
}
