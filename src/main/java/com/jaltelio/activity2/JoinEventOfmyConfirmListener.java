/*
 * Confirm button of the picture dialog: has the activity open the camera, then dismisses the
 * dialog without touching filePathCallback.
 */
package com.jaltelio.activity2;

import android.view.View;

class JoinEventOfmyConfirmListener implements View.OnClickListener {
	final JoinEventOfmyActivity activity;

	JoinEventOfmyConfirmListener(JoinEventOfmyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		activity.dialog.dismiss();
	}
}
