/*
 * Cancel button of the picture dialog: cancels it, then, if a file callback is pending, answers it
 * with null (no file chosen) and clears it.
 */
package com.jaltelio.activity2;

import android.view.View;

class JoinEventOfmyCancelListener implements View.OnClickListener {
	final JoinEventOfmyActivity activity;

	JoinEventOfmyCancelListener(JoinEventOfmyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.cancel();
		if (null != activity.filePathCallback) {
			activity.filePathCallback.onReceiveValue(null);
			activity.filePathCallback = null;
		}
	}
}
