/*
 * Maps one calendar note to a row of the QdNote table through the xUtils annotations; the getters
 * and setters only read and write the fields.
 */
package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 行事历便签. The id is numbered by the database on insert. createtime is "yyyy-MM-dd HH:mm:ss"
 * and date "yyyy-MM-dd", both compared as text.
 */
@Table(name = "QdNote")
public class QdNoteEntity {
    @Id(column = "_id")
    private int id;
    @Column(column = "uid")
    private String uid;
    @Column(column = "content")
    private String content;
    @Column(column = "createtime")
    private String createtime;
    /**
     * Zero-padding is what makes text order match day order: "2015-03-02" sorts before
     * "2015-11-01", but an unpadded "2015-3-2" would sort after it, because '3' is greater than
     * '1'.
     */
    @Column(column = "date")
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
