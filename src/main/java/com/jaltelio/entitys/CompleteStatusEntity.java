/*
 * Maps one row of the completestatus table through xUtils database annotations. Every column is
 * held as a String with a plain get/set pair and no validation or conversion. The appid field is
 * filled when the object is constructed and has no accessor here, so code using this class cannot
 * read or replace it through the class.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;

@Table(name = "completestatus")
public class CompleteStatusEntity {
    /**
     * String primary key in the _id column; setId is the only method here that assigns it, so a
     * new object carries null until that call.
     */
    @Id(column = "_id")
    private String  id;
    /**
     * Kept as a String here, whereas DayAimEntity and DayPlanEntity map a column of the same name
     * to a Date.
     */
    @Column(column = "timetamp")
    private String timetamp;
    @Column(column = "date")
    private String date;
    @Column(column = "target")
    private String target;
    @Column(column = "plancomplete")
    private String plancomplete;
    @Column(column = "actualcomplete")
    private String actualcomplete;
    @Column(column = "iscomplete")
    private String iscomplete;
    /**
     * Initialized from the static QiDianApplication.appId at the moment the object is constructed,
     * so a later change to that static value does not reach objects already created.
     */
    @Column(column = "appid")
    private String appid= QiDianApplication.appId;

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
