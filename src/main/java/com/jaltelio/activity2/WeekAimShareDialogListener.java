package com.jaltelio.activity2;

import com.jaltelio.view.ShareDialog;

/**
 * Maps the share dialog's choice to captureAndShare: type 1 passes true, type 2 passes false, and
 * other types do nothing.
 */
class WeekAimShareDialogListener implements ShareDialog.OnShareListener {
	final WeekAimShareActivity	activity;
	
	WeekAimShareDialogListener(WeekAimShareActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onShare(int type) {
		if (type == 1) {
			activity.captureAndShare(true);
		}
		if (type == 2) {
			activity.captureAndShare(false);
		}
	}

}//end class WeekAimShareDialogListener
