/*
 * Sends platform 1 to the EventShareDialog's listener if one is set, then dismisses the dialog in
 * either case.
 */
package com.jaltelio.view;

import android.view.View;

//分享到QQ
class EventShareQQClickListener implements View.OnClickListener {
	final EventShareDialog dialog;
	EventShareQQClickListener(EventShareDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v){
		if (dialog.listener != null) {
			dialog.listener.onShare(1);
		}
		dialog.dismiss();
	}
}
