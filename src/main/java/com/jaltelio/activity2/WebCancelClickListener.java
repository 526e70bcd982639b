package com.jaltelio.activity2;

import android.view.View;

/**
 * Cancel button of WebAcitivity's picture dialog: it closes the dialog and answers the pending
 * file chooser with null, so WebView is not left waiting.
 */
class WebCancelClickListener implements View.OnClickListener {

	final WebAcitivity activity;

	WebCancelClickListener(WebAcitivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pictureDialog.cancel();
		if(activity.filePathCallback != null){
			activity.filePathCallback.onReceiveValue(null);
		}
	}

}//end class WebCancelClickListener
