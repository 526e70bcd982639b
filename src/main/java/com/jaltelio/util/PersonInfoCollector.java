/*
 * Background step of the personal-info backup: reads all PersonInfoEntity rows, stores them as
 * {"personinfo":[...]} in backupJson and signals message 1000.
 */
package com.jaltelio.util;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;

import java.util.List;

class PersonInfoCollector implements Runnable {
    final PersonInfoBackupUtils owner;

    PersonInfoCollector(PersonInfoBackupUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.db = QiDianApplication.dbUtils;
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            List<PersonInfoEntity> personinfolist = owner.db.findAll(
                    PersonInfoEntity.class);
            sb.append("\"personinfo\":").append(gson.toJson(personinfolist));
        } catch (DbException e) {
            e.printStackTrace();
        }
        sb.append("}");
        owner.backupJson = sb.toString();
        owner.handler.sendEmptyMessage(1000);
    }
}
