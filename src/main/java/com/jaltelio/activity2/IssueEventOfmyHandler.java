/*
 * Loads the server's repair index page, the base URL plus a fixed path, into the activity's
 * WebView when message 100 arrives; any other code has no effect.
 */
package com.jaltelio.activity2;

import android.os.Handler;
import android.os.Message;

import com.jaltelio.http.ServerConfig;

class IssueEventOfmyHandler extends Handler {
	final IssueEventOfmyActivity activity;

	IssueEventOfmyHandler(IssueEventOfmyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 100) {
			activity.webView.loadUrl(ServerConfig.getBaseUrl() + "static/login/repair/index.html");
		} else if (msg.what != 0) {
			int what = msg.what;
		}
	}
}
