/*
 * Handles messages for PinYinCustomListActivity on the looper of the thread that builds it; only
 * what 2000 does anything.
 */
package com.jaltelio.activity;

import android.os.Handler;
import android.os.Message;

class PinYinCustomListHandler extends Handler {
    final PinYinCustomListActivity activity;

    PinYinCustomListHandler(PinYinCustomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Closes the loading dialog and redraws the list from the adapter's current data.
            case 2000:
                this.activity.dismissLoadingDialog();
                this.activity.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
