/*
 * Runs the full-backup upload on the handler's thread once BackupDataCollector signals with
 * message 1000; other codes are ignored.
 */
package com.jaltelio.util;

import android.os.Handler;
import android.os.Message;

class BackupHandler extends Handler {
    final BackupUtils owner;

    BackupHandler(BackupUtils owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                owner.uploadBackup();
                break;
        }
    }
}
