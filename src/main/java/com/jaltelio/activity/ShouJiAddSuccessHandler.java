/*
 * Closes the phone screen once message 1000 arrives: it shows a success toast, returns RESULT_OK
 * to the caller and finishes; any other message code is ignored.
 */
package com.jaltelio.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class ShouJiAddSuccessHandler extends Handler {
    final ShouJiActivity activity;

    ShouJiAddSuccessHandler(ShouJiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000 -> {
                activity.showToast("ShouJiActivity", "添加成功");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }
}
