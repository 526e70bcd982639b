package com.jaltelio.view;

import android.view.View;

//分享给微信好友
class Share2WechatClickListener implements View.OnClickListener {
	final ShareDialog2 dialog;
	Share2WechatClickListener(ShareDialog2 dialog){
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
