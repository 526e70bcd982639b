/*
 * Maps the share dialog's choice to a screenshot share: type 1 calls shareScreenshot(true) and
 * type 2 calls shareScreenshot(false). Any other type does nothing.
 */
package com.jaltelio.activity2;

import com.jaltelio.view.ShareDialog;

class MonthAimShareDialogListener implements ShareDialog.OnShareListener {
	final MonthAinShareActivity activity;

	MonthAimShareDialogListener(MonthAinShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(int type) {
		if (type == 1) {
			activity.shareScreenshot(true);
		}
		if (type == 2) {
			activity.shareScreenshot(false);
		}
	}
}
