/*
 * On message 100 the activity's WebView loads the repair index page under the server base URL;
 * other codes change nothing.
 */
package com.jaltelio.activity2;

import android.os.Handler;
import android.os.Message;

import com.jaltelio.http.ServerConfig;

class JoinEventOfmyHandler extends Handler {
	final JoinEventOfmyActivity activity;

	JoinEventOfmyHandler(JoinEventOfmyActivity activity) {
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
