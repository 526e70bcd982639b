/*
 * Drives a full backup: startBackup launches BackupDataCollector on a new thread, which fills
 * backupJson and messages the handler, and uploadBackup then wraps that JSON with uid and appId
 * and posts it through BackupCallback.
 */
package com.jaltelio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.lidroid.xutils.DbUtils;
import com.jaltelio.QiDianApplication;
import com.jaltelio.http.BaseHttpClient;

/**
 * 备份工具类
 */
public class BackupUtils {
    DbUtils db;
    private String flag;
    Context context;
    String uid;
    SharedPreferences prefs;
    String backupJson;
    /**
     * Created with the object, so the constructing thread must have a Looper; uploads run on that
     * thread.
     */
    Handler handler = new BackupHandler(this);

    public BackupUtils(Context context, String uid, String flag) {
        super();
        this.context = context;
        this.prefs = this.context.getSharedPreferences("qidian",
                Context.MODE_PRIVATE);
        this.uid = uid;
        this.flag = flag;
    }

    public void uploadBackup() {
        System.out.println("================" + this.backupJson
                + "==================");
        // For uid "u1" this yields {"uId":"u1", "appId":"<appId>","backup":<backupJson>}, with the
        // backup nested as an object, not a string.
        StringBuffer params = new StringBuffer().append("{")
                .append("\"uId\":\"" + this.uid + "\"")
                .append(", \"appId\":\"" + QiDianApplication.appId + "\"")
                .append(",\"backup\":" + this.backupJson).append("}");
        // Flag "1" runs migrateToMain after the JSON is built, so the migration does not change
        // what is sent.
        if ("1".equals(this.flag))
            DbMigrationUtils.migrateToMain();
        BaseHttpClient client = new BackupCallback(this, this.context,
                "apppersoninfo/addData.ph");
        client.addParam("data", params.toString());
        client.send();
    }

    public void startBackup() {
        Thread t = new Thread(new BackupDataCollector(this));
        t.start();
    }
}
