/*
 * Confirm button of the picture dialog: has the activity open the camera, then dismisses the
 * dialog, leaving filePathCallback set.
 */
package com.jaltelio.activity2;

import android.view.View;

class IssueEventOfmyConfirmListener implements View.OnClickListener {
	final IssueEventOfmyActivity activity;

	IssueEventOfmyConfirmListener(IssueEventOfmyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		activity.dialog.dismiss();
	}
}
