/*
 * Calls PersonInfoBackupUtils.uploadBackup on the handler's thread when PersonInfoCollector
 * signals with message 1000; other codes are ignored.
 */
package com.jaltelio.util;

import android.os.Handler;
import android.os.Message;

class PersonInfoBackupHandler extends Handler {
    final PersonInfoBackupUtils owner;

    PersonInfoBackupHandler(PersonInfoBackupUtils owner) {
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
