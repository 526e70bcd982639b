/*
 * Backs up only the personal-info table: startBackup runs PersonInfoCollector on a new thread,
 * which fills backupJson and messages the handler, and uploadBackup wraps that JSON with uid and
 * appId and posts it to the same endpoint as the full backup, through PersonInfoBackupCallback.
 */
package com.jaltelio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.lidroid.xutils.DbUtils;
import com.jaltelio.QiDianApplication;
import com.jaltelio.http.BaseHttpClient;

/**
 * 个人信息备份工具类
 */
public class PersonInfoBackupUtils {
    DbUtils db;
    private Context context;
    private String uid;
    private SharedPreferences prefs;
    String backupJson;
    /**
     * Bound to the constructing thread's Looper, which must exist; uploadBackup runs there.
     */
    Handler handler = new PersonInfoBackupHandler(this);

    public PersonInfoBackupUtils(Context context, String uid) {
        super();
        this.context = context;
        this.prefs = this.context.getSharedPreferences("qidian",
                Context.MODE_PRIVATE);
        this.uid = uid;
    }

    public void uploadBackup() {
        System.out.println("================" + this.backupJson
                + "==================");
        // No migration happens here, unlike the flag check in BackupUtils.
        StringBuffer params = new StringBuffer().append("{")
                .append("\"uId\":\"" + this.uid + "\"")
                .append(", \"appId\":\"" + QiDianApplication.appId + "\"")
                .append(",\"backup\":" + this.backupJson).append("}");
        BaseHttpClient client = new PersonInfoBackupCallback(this,
                this.context, "apppersoninfo/addData.ph");
        client.addParam("data", params.toString());
        client.send();
    }

    public void startBackup() {
        Thread t = new Thread(new PersonInfoCollector(this));
        t.start();
    }
}
