/*
 * Sends platform 2 to the EventShareDialog's listener, if any, and then dismisses the dialog in
 * either case.
 */
package com.jaltelio.view;

import android.view.View;

//分享给微信好友
class EventShareWechatClickListener implements View.OnClickListener {
	final EventShareDialog dialog;
	EventShareWechatClickListener(EventShareDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v){
		if (dialog.listener != null) {
			dialog.listener.onShare(2);
		}
		dialog.dismiss();
	}
}
