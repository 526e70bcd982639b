/*
 * Click handler that only cancels the picture dialog of GeRenXinXiActivity.
 */
package com.jaltelio.activity;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
	final GeRenXinXiActivity activity;

	@Override
	public void onClick(View view) {
		activity.picDialog.cancel();
	}

	CancelClickListener(GeRenXinXiActivity activity) {
		this.activity = activity;
	}
}
