/*
 * Maps one row of the eventremind table through xUtils annotations, with a String key and name,
 * kehuid and rightview columns exposed through plain get/set pairs. appid is copied from
 * QiDianApplication.appId when the object is created and has no accessor here.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.jaltelio.QiDianApplication;

@Table(name = "eventremind")
public class EventRemindEntity {
    /**
     * String primary key in _id; it stays null until setId is called.
     */
    @Id(column = "_id")
    private String id;
    @Column(column = "name")
    private String name;
    @Column(column = "kehuid")
    private String kehuid;
    @Column(column = "rightview")
    private String rightview;
    @Column(column = "appid")
    private String appid= QiDianApplication.appId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKehuid() {
        return kehuid;
    }

    public void setKehuid(String kehuid) {
        this.kehuid = kehuid;
    }

    public String getRightview() {
        return rightview;
    }

    public void setRightview(String rightview) {
        this.rightview = rightview;
    }
}
