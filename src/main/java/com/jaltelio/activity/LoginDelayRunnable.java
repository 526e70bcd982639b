/*
 * Waits 1500 ms on its own thread, then posts 1005 to the login activity's handler, which shows
 * success and opens the main screen.
 */
package com.jaltelio.activity;

import android.os.SystemClock;

class LoginDelayRunnable implements Runnable {
    final LoginResponseCallback task;

    LoginDelayRunnable(LoginResponseCallback loginResponseCallback) {
        task = loginResponseCallback;
    }

    @Override
    public void run() {
        SystemClock.sleep(1500);
        task.activity.handler.sendEmptyMessage(1005);
    }
}
