package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

/**
 * 自定义标签. The id is numbered by the database on insert; a tag text may be stored only once.
 */
@Table(name = "QdTag")
public class QdTag {
    @Id(column = "_id")
    private int id;
    @Unique
    @Column(column = "tag")
    private String tag;
    @Column(column = "uid")
    private String uid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
