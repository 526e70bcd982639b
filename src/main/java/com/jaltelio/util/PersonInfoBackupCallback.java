/*
 * Upload callback for PersonInfoBackupUtils that only logs success or failure; unlike
 * BackupCallback it stops no service and changes no state.
 */
package com.jaltelio.util;

import android.content.Context;
import android.util.Log;

import com.jaltelio.http.BaseHttpClient;

class PersonInfoBackupCallback extends BaseHttpClient {
    final PersonInfoBackupUtils owner;

    PersonInfoBackupCallback(PersonInfoBackupUtils owner, Context context, String url) {
        super(context, url);
        this.owner = owner;
    }

    @Override
    public void onSuccess(String string) {
        Log.e("BackupPersonInfoUtils", "备份成功");
    }

    @Override
    public void onFailure() {
        Log.e("BackupPersonInfoUtils", "备份失败");
    }
}
