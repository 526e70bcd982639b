package com.jaltelio.view;

import android.view.View;

//分享到微信朋友圈
class Share2WechatCircleClickListener implements View.OnClickListener {
	final ShareDialog2 dialog;
	Share2WechatCircleClickListener(ShareDialog2 dialog){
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
