/*
 * Maps one row of table dayplan2 through xUtils annotations and is also a BaseMessage whose
 * getType is fixed at 2. plantype holds one of four int codes declared as constants, while most
 * other columns are free text. date and timetamp are java.util.Date, banana is a nullable Integer
 * read back as an int, and appid is copied from QiDianApplication.appId at construction.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

import java.util.Date;

@Table(name = "dayplan2")
public class DayPlanEntity2 extends BaseMessage{
	
	/**
	 * The four plan-type codes run from 1 to 4. plantype is a primitive int, so an entity whose
	 * setPlantype was never called reads 0, which matches none of them.
	 */
	public final static int MIAN_TAN = 1;
	public final static int DIAN_HUA = 2;
	public final static int DUAN_XUN  = 3;
	public final static int WEN_JUAN = 4;
	@Id(column = "_id")
	private String id;
	// 日期
	@Column(column = "date")
	private Date date;
	@Column(column = "aimid")
	private String aimid;
	// 计划类型 见静态变量
	@Column(column = "plantype")
	private  int plantype;
	// 名字
	@Column(column = "name")
	private String name;
	// 方式
	@Column(column = "mode")
	private String mode;
	// 完成结果
	@Column(column = "result")
	private String result;
	@Column(column = "fyp")
	private String fyp;
	//时间戳
	@Column(column = "timetamp")
	private Date timetamp;
	//备注
	@Column(column = "remark")
	private String remark;
	@Column(column = "display")
	private String display;
	@Column(column = "introduce")
	private String introduce;
	@Column(column = "newcustomer")
	private String newcustomer;
	@Column(column = "todaytomorrow")
	private String todaytomorrow;
	@Column(column = "jiezhang")
	private String jiezhang;
	@Column(column = "kehuid")
	private String kehuid;
	/**
	 * banana is a boxed Integer so the column can hold null; getBanana maps null to 0.
	 */
	@Column(column = "banana")
	private Integer banana;
	@Column(column = "remindtype")  //提醒类型
	private String remindtype;
	@Column(column = "remindtime")  //提醒时间
	private String remindtime;
	@Column(column = "aheadoftime")  //提前量
	private String aheadoftime;
	/**
	 * This field is copied from QiDianApplication.appId at construction, and this class has no
	 * getter or setter for it.
	 */
	@Column(column = "appid")
	private String appid = QiDianApplication.appId;
	
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getAimid() {
		return aimid;
	}
	public void setAimid(String aimid) {
		this.aimid = aimid;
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
	/**
	 * This returns the stored Date reference, so changing the returned Date alters this entity;
	 * getTimetamp works the same way.
	 */
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public int getPlantype() {
		return plantype;
	}
	public void setPlantype(int plantype) {
		this.plantype = plantype;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getFyp() {
		return fyp;
	}
	public void setFyp(String fyp) {
		this.fyp = fyp;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * This returns 2 for every instance, whatever its fields hold.
	 */
	@Override
	public int getType() {
		return 2;
	}
	public String getNewcustomer() {
		return newcustomer;
	}
	public void setNewcustomer(String newcustomer) {
		this.newcustomer = newcustomer;
	}
	public String getTodaytomorrow() {
		return todaytomorrow;
	}
	public void setTodaytomorrow(String todaytomorrow) {
		this.todaytomorrow = todaytomorrow;
	}
	public String getJiezhang() {
		return jiezhang;
	}
	public void setJiezhang(String jiezhang) {
		this.jiezhang = jiezhang;
	}
	public String getKehuid() {
		return kehuid;
	}
	public void setKehuid(String kehuid) {
		this.kehuid = kehuid;
	}
	/**
	 * With two overloads, setBanana(null) resolves here because an int cannot be null; getBanana
	 * then returns 0 rather than failing on unboxing.
	 */
	public void setBanana(Integer banana) {
		this.banana = banana;
	}
	/**
	 * For example, a new entity has banana null and this returns 0; after setBanana(5) it returns
	 * 5. A stored null and a stored 0 both read back as 0, so this getter cannot tell them apart.
	 */
	public int getBanana() {
		return banana == null ? 0 : banana;
	}
	/**
	 * An int argument such as setBanana(3) picks this overload and is autoboxed into the Integer
	 * field.
	 */
	public void setBanana(int banana) {
		this.banana = banana;
	}
	public String getRemindtype() {
		return remindtype;
	}
	public void setRemindtype(String remindtype) {
		this.remindtype = remindtype;
	}
	public String getRemindtime() {
		return remindtime;
	}
	public void setRemindtime(String remindtime) {
		this.remindtime = remindtime;
	}
	public String getAheadoftime() {
		return aheadoftime;
	}
	public void setAheadoftime(String aheadoftime) {
		this.aheadoftime = aheadoftime;
	}
}
