package com.jaltelio.entitys;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The app id of this install: one row, a random UUID made on the first start. Backups carry it
 * under the key "appid".
 */
@Table(name = "appid")
public class AppIdEntity {
    @Id(column = "_id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
