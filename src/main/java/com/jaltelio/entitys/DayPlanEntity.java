/*
 * Maps one row of the dayplan table through xUtils annotations and exposes it as a BaseMessage.
 * Most columns are Strings stored without checks; timetamp and date are Dates, display is a
 * primitive boolean, plantype is a primitive int and banana is a nullable Integer. Column names
 * such as kehuid and appid also appear on other entities in this package.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

import java.util.Date;

/**
 * One row of the "dayplan" table. As a BaseMessage it reports type 2, against DayAimEntity's 1.
 */
@Table(name = "dayplan")
public class DayPlanEntity extends BaseMessage {
    /**
     * Four public int constants with the distinct values 1 to 4; nothing inside this class reads
     * them.
     */
    public static final int MIAN_TAN = 1;
    public static final int DIAN_HUA = 2;
    public static final int DUAN_XUN = 3;
    public static final int WEN_JUAN = 4;
    @Id(column = "_id")
    private String  id;
    @Column(column = "timetamp")
    private Date timetamp;
    @Column(column = "date")
    private Date date;
    /**
     * Primitive boolean, so an object that never had setDisplay called reads false.
     */
    @Column(column = "display")
    private boolean  display;
    /**
     * Primitive int, so a new object reports 0, a value none of the four constants above uses.
     */
    @Column(column = "plantype")
    private int plantype;
    @Column(column = "name")
    private String name;
    @Column(column = "mode")
    private String mode;
    @Column(column = "result")
    private String result;
    @Column(column = "fyp")
    private String fyp;
    @Column(column = "remark")
    private String remark;
    @Column(column = "newcustomer")
    private String newcustomer;
    @Column(column = "todaytomorrow")
    private String todaytomorrow;
    @Column(column = "kehuid")
    private String kehuid;
    @Column(column = "jiezhang")
    private String jiezhang;
    /**
     * Boxed so the column can hold null; getBanana hides that by returning 0, so callers cannot
     * tell a null column from a stored 0 through the getter.
     */
    @Column(column = "banana")
    private Integer banana;
    @Column(column = "aimid")
    private String aimid;
    @Column(column = "remindtype")
    private String remindtype;
    /**
     * remindtype, remindtime and aheadoftime are all free-form Strings; no method here parses them
     * or checks them against each other.
     */
    @Column(column = "remindtime")
    private String remindtime;
    @Column(column = "aheadoftime")
    private String aheadoftime;
    @Column(column = "introduce")
    private String  introduce ;
    /**
     * Captured from QiDianApplication.appId when the object is constructed; this class has no
     * accessor for it.
     */
    @Column(column = "appid")
    private String appid= QiDianApplication.appId;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAimid() {
        return aimid;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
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
     * Overload taking Integer: a call with null or an already boxed value resolves here, and null
     * is stored as is.
     */
    public void setBanana(Integer banana) {
        this.banana = banana;
    }

    /**
     * Unboxes the field. Reading it before any setter call, or after setBanana(null), returns 0.
     */
    public int getBanana() {
        return banana == null ? 0 : banana;
    }

    /**
     * Overload taking int: a call with a primitive such as setBanana(5) resolves here by Java's
     * exact-match rule and autoboxes the value into the Integer field, so this path never stores
     * null.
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
