/*
 * Keeps QdNote's field names so that copyTable, which pairs columns by field name, copies every
 * column both ways. _id is copied too, so notes keep their numbers.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The first account's copy of QdNote (see util.DbMigrationUtils).
 */
@Table(name = "QdNote2")
public class QdNoteEntity2 {
    @Id(column = "_id")
    private int id;
    @Column(column = "uid")
    private String uid;
    @Column(column = "content")
    private String content;
    @Column(column = "createtime")
    private String createtime;
    @Column(column = "date")
    private String date;
}
