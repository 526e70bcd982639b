/*
 * Handles the message sent when a contact import ends: it closes progressDialog5 and shows a toast
 * that includes msg.arg1. msg.what is not checked, so every message is handled this way.
 */
package com.jaltelio.activity;

import android.os.Handler;
import android.os.Message;

class ImportContactsHandler extends Handler {
    final ShiYongGongJuActivity activity;

    ImportContactsHandler(ShiYongGongJuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog5.dismiss();
        activity.showToast("ShiYongGongJuActivity", "导入联系人" + msg.arg1 + "位");
    }
}
