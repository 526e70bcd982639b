/*
 * A Handler bound to MainActivity whose switch has only a default branch, so every message is
 * ignored.
 */
package com.jaltelio.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
        default:
            break;
		}
	}

}
