/*
 * Hands each message to the base Handler; no code, including the default branch, triggers any
 * further action.
 */
package com.jaltelio.activity2;

import android.os.Handler;
import android.os.Message;

class MonthAimHandler extends Handler {
	final MonthAimActivity1 activity;

	MonthAimHandler(MonthAimActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		}
	}
}
