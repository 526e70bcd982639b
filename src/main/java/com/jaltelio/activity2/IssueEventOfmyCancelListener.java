/*
 * Cancel button of the picture dialog: cancels the dialog, answers any pending WebView file
 * callback with null, meaning no file, and clears the field so it is answered only once.
 */
package com.jaltelio.activity2;

import android.view.View;

class IssueEventOfmyCancelListener implements View.OnClickListener {
	final IssueEventOfmyActivity activity;

	IssueEventOfmyCancelListener(IssueEventOfmyActivity activity) {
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
