/*
 * Sends platform 2 to the ShareDialog's listener when one is set, then dismisses the dialog
 * regardless.
 */
package com.jaltelio.view;

import android.view.View;

//分享给微信好友
class ShareWechatClickListener implements View.OnClickListener {
	final ShareDialog dialog;
	ShareWechatClickListener(ShareDialog dialog){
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
