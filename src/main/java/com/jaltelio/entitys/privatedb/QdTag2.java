/*
 * Keeps QdTag's field names so that copyTable pairs every column. deleteAll empties this table
 * before each copy, so the unique tag column starts empty.
 */
package com.jaltelio.entitys.privatedb;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

/**
 * The first account's copy of QdTag (see util.DbMigrationUtils).
 */
@Table(name = "QdTag2")
public class QdTag2 {
    @Id(column = "_id")
    private int id;
    @Unique
    @Column(column = "tag")
    private String tag;
    @Column(column = "uid")
    private String uid;
}
