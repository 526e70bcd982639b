/*
 * Shows a short toast when message 1001 arrives on this handler; every other message code is
 * dropped with no effect.
 */
package com.jaltelio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class VersionCheckHandler extends Handler {
    final XiTongSheZhiActivity activity;

    VersionCheckHandler(XiTongSheZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001 ->
                    Toast.makeText(activity, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
