package com.jaltelio.activity2;

import android.os.Handler;
import android.os.Message;

import com.jaltelio.http.ServerConfig;

/**
 * Message handler for WebAcitivity: message 100 loads the repair page under ServerConfig's base
 * URL into the web view.
 */
class WebHandler extends Handler {

	final WebAcitivity activity;

	WebHandler(WebAcitivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 100){
			activity.webView.loadUrl(ServerConfig.getBaseUrl() + "static/login/repair/index.html");
		} else if(msg.what != 0){
			int what = msg.what;
		}
	}

}//end class WebHandler
