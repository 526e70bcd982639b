package com.jaltelio.activity2;

import android.view.View;

/**
 * Picture dialog button that starts takePhoto and then closes the dialog, leaving filePathCallback
 * untouched.
 */
class WebDismissClickListener implements View.OnClickListener {

	final WebAcitivity activity;

	WebDismissClickListener(WebAcitivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		activity.pictureDialog.dismiss();
	}
}
