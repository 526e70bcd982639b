/*
 * Sends platform 3 to the EventShareDialog's listener when one is set; the dialog is dismissed
 * either way.
 */
package com.jaltelio.view;

import android.view.View;

//分享到微信朋友圈
class EventShareWechatCircleClickListener implements View.OnClickListener {
	final EventShareDialog dialog;
	EventShareWechatCircleClickListener(EventShareDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v){
		if (dialog.listener != null) {
			dialog.listener.onShare(3);
		}
		dialog.dismiss();
	}
}
