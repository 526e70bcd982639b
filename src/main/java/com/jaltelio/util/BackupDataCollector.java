/*
 * Background step of a full backup started by BackupUtils.startBackup: it reads each listed table
 * from the app database, joins them into one hand-built JSON object, stores it in the owner's
 * backupJson and signals BackupHandler with message 1000 so the upload runs on the handler's
 * thread. When the owner's uid equals the stored firstphone preference, migrateToPrivate runs
 * before any table is read. A database error stops BackupsService and returns without signalling.
 */
package com.jaltelio.util;

import android.content.Intent;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.AppIdEntity;
import com.jaltelio.entitys.CompleteStatusEntity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.entitys.QdTag;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.service.BackupsService;

import java.util.List;

class BackupDataCollector implements Runnable {
    final BackupUtils owner;

    BackupDataCollector(BackupUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Taken from the application on each run, so the owner's db field is set only once a
        // backup has started.
        owner.db = QiDianApplication.dbUtils;
        // Defaults to an empty string when no firstphone was stored; uid must be non-null for the
        // equals call.
        String firstphone = owner.prefs.getString("firstphone", "");
        if (owner.uid.equals(firstphone)) {
            DbMigrationUtils.migrateToPrivate();
        }
        // Each key is written literally and each value is Gson's JSON array for one table, so with
        // all tables empty the result looks like {"dayplan":[], "dayaim":[],...,"appid":[]}.
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        // Tables are read in a fixed order. If one throws, nothing is handed back, so a
        // backup missing later tables is never sent.
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // findAll reads every row of the table; the order of these appends fixes the key order
            // in the JSON.
            List<DayPlanEntity> dayList = owner.db.findAll(
                    DayPlanEntity.class);
            sb.append("\"dayplan\":").append(gson.toJson(dayList));
            List<DayAimEntity> dayaimlist = owner.db.findAll(
                    DayAimEntity.class);
            String json = gson.toJson(dayaimlist);
            // The spaces before some keys are plain JSON whitespace and change nothing.
            sb.append(", \"dayaim\":").append(json);
            List<CompleteStatusEntity> completstatluslist = owner.db.findAll(
                    CompleteStatusEntity.class);
            sb.append(",\"completestatus\":").append(gson.toJson(completstatluslist));
            List<WeekAimEntity> weekaimlist = owner.db.findAll(
                    WeekAimEntity.class);
            sb.append(",\"weekaim\":").append(gson.toJson(weekaimlist));
            List<YestodayCompleteEntity> yestodaylist = owner.db.findAll(
                    YestodayCompleteEntity.class);
            sb.append(", \"yestoday_complete\":").append(gson.toJson(yestodaylist));
            List<KeHuChengJiaoBaoDanEntity> kehuchengjiaobaodanlist = owner.db.findAll(
                    KeHuChengJiaoBaoDanEntity.class);
            sb.append(",\"kehuchengjiaobaodan\":").append(gson.toJson(kehuchengjiaobaodanlist));
            List<KehuPhoneEntity> kehuphonelist = owner.db.findAll(
                    KehuPhoneEntity.class);
            sb.append(",\"kehuphone\":").append(gson.toJson(kehuphonelist));
            List<KeHuFamilyEntity> kehufamilylist = owner.db.findAll(
                    KeHuFamilyEntity.class);
            sb.append(",\"kehufamily\":").append(gson.toJson(kehufamilylist));
            List<KeHuXiangQingEntity> customerdetailslist = owner.db.findAll(
                    KeHuXiangQingEntity.class);
            sb.append(",\"customerdetails\":").append(gson.toJson(customerdetailslist));
            List<QdNoteEntity> qdnotelist = owner.db.findAll(
                    QdNoteEntity.class);
            sb.append(",\"QdNote\":").append(gson.toJson(qdnotelist));
            List<QdTag> qdtaglist = owner.db.findAll(QdTag.class);
            sb.append(",\"QdTag\":").append(gson.toJson(qdtaglist));
            List<PersonInfoEntity> personinfolist = owner.db.findAll(
                    PersonInfoEntity.class);
            sb.append(",\"personinfo\":").append(gson.toJson(personinfolist));
            List<AppIdEntity> appidlist = owner.db.findAll(
                    AppIdEntity.class);
            sb.append(",\"appid\":").append(gson.toJson(appidlist));
        } catch (DbException e) {
            e.printStackTrace();
            // Nothing is uploaded, so the service is stopped here, as BackupCallback does after
            // an upload.
            owner.context.stopService(new Intent(owner.context, BackupsService.class));
            return;
        }
        sb.append("}");
        // backupJson is written before the message is sent, so the handler's upload reads the
        // finished string.
        owner.backupJson = sb.toString();
        // Message 1000 is the only code BackupHandler acts on.
        owner.handler.sendEmptyMessage(1000);
    }
}
