/*
 * Sleeps 500 ms on whatever thread runs it, so it belongs off the main thread, then sends empty
 * message 2000 to the activity's handler.
 */
package com.jaltelio.activity;

import android.os.SystemClock;

class PinYinCustomDelayedRefresh implements Runnable {
    final PinYinCustomListActivity activity;

    PinYinCustomDelayedRefresh(PinYinCustomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(500L);
        this.activity.handler.sendEmptyMessage(2000);
    }
}
