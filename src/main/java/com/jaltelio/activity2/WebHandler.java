package com.jaltelio.activity2;

import android.os.Handler;
import android.os.Message;

class WebHandler extends Handler {

	final WebAcitivity activity;

	WebHandler(WebAcitivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what 100 loads the fixed page. 0 and every other value do nothing.
		if(msg.what == 100){
			activity.webView.loadUrl("http://203.0.113.10:8092/static/login/repair/index.html");
		} else if(msg.what != 0){
			int what = msg.what;
		}
	}

}//end class WebHandler
