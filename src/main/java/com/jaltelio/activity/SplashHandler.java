/*
 * Leaves the splash screen on a message: 1000 opens MainActivity and 1001 opens GuideActivity.
 * Either branch finishes the splash, so back does not return to it; other codes only reach the
 * base handler.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent;
        switch (msg.what) {
            case 1000 -> {
                intent = new Intent();
                intent.setClass(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
            case 1001 -> {
                intent = new Intent();
                intent.setClass(activity, GuideActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
        // Runs after the switch for every message, including the two handled above.
        super.handleMessage(msg);
    }
}
