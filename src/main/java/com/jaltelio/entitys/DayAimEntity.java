/*
 * Maps one row of the dayaim table through xUtils annotations and, by extending BaseMessage, can
 * also be handled as a message. The timetamp and date columns hold java.util.Date values, while
 * target and the two completion counts stay Strings. appid is taken from QiDianApplication.appId
 * when the object is built and, unlike in CompleteStatusEntity, can be read and replaced through
 * getAppid and setAppid.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;

import java.util.Date;

@Table(name = "dayaim")
public class DayAimEntity extends BaseMessage {
    @Id(column = "_id")
    private String  id;
    @Column(column = "timetamp")
    private Date timetamp;


    @Column(column = "date")
    private Date date;
    @Column(column = "target")
    private String target;
    /**
     * The annotation gives this column a default of "0", but the Java field itself still starts as
     * null, so a fresh object returns null from getPlancomplete until it is set or loaded.
     */
    @Column(column = "plancomplete",defaultValue = "0")
    private String plancomplete;
    /**
     * Same "0" column default as plancomplete, with the same null starting value in the field.
     */
    @Column(column = "actualcomplete",defaultValue = "0")
    private String actualcomplete;
    @Column(column = "appid")
    private String appid= QiDianApplication.appId;
    /**
     * Unlike plancomplete and actualcomplete, this column declares no default value.
     */
    @Column(column = "initvisitnum")
    private String initvisitnum;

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
     * Returns 1 so this BaseMessage subclass can be told apart from DayPlanEntity, which returns 2.
     * The two values must stay different.
     */
    @Override
    public int getType() {
        return 1;
    }

    public String getInitvisitnum() {return initvisitnum;}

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
