/*
 * Closes GongSiActivity after a successful add. It runs on the handler's looper, shows a toast,
 * reports RESULT_OK to the screen that started it, then finishes.
 */
package com.jaltelio.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class GongSiAddSuccessHandler extends Handler {
	final GongSiActivity activity;

	GongSiAddSuccessHandler(GongSiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only message 1000, posted by CompanyAddRequest on success, is handled.
		if (msg.what == 1000) {
			activity.showToast("GongSiActivity", "添加成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
