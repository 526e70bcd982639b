/*
 * Handler whose switch has only an empty default case, so every message reaches only the base
 * handleMessage and nothing else happens.
 */
package com.jaltelio.activity;

import android.os.Handler;
import android.os.Message;

class WeekAimHandler extends Handler {
    final WeekAimActivity activity;

    WeekAimHandler(WeekAimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default -> {
            }
        }
    }
}
