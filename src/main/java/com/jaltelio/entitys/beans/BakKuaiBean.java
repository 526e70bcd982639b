package com.jaltelio.entitys.beans;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 商圈 (business district), imported from assets/quyu.xml at start. relid is the id of the district
 * it lies in.
 */
@Table(name = "bankuai")
public class BakKuaiBean {
    @Id(column = "_id")
    private String id;
    @Column(column = "relid")
    private String relid;
    @Column(column = "name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelid() {
        return relid;
    }

    public void setRelid(String relid) {
        this.relid = relid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
