/*
 * Upload callback for BackupUtils: success and failure both log the outcome and stop
 * BackupsService, so the service ends whichever way the upload finishes.
 */
package com.jaltelio.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jaltelio.http.BaseHttpClient;
import com.jaltelio.service.BackupsService;

class BackupCallback extends BaseHttpClient {
    final BackupUtils owner;

    BackupCallback(BackupUtils owner, Context context, String url) {
        super(context, url);
        this.owner = owner;
    }

    @Override
    public void onSuccess(String string) {
        Log.e("BackupUtils", "备份成功");
        // The intent names only the service class, which is enough for stopService to reach the
        // running instance.
        Intent intent = new Intent(owner.context, BackupsService.class);
        owner.context.stopService(intent);
    }

    @Override
    public void onFailure() {
        Log.e("BackupUtils", "备份失败");
        Intent intent = new Intent(owner.context, BackupsService.class);
        owner.context.stopService(intent);
    }
}
