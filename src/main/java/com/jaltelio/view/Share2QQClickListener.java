package com.jaltelio.view;

import android.view.View;

//分享到QQ
class Share2QQClickListener implements View.OnClickListener {
	final ShareDialog2 dialog;
	Share2QQClickListener(ShareDialog2 dialog){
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
