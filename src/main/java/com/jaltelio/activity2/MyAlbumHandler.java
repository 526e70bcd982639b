/*
 * Handler for MyAlbumActivity. Message 100 loads the repair page, under the server's base URL,
 * into the activity's WebView; other messages produce no visible action.
 */
package com.jaltelio.activity2;

import android.os.Handler;
import android.os.Message;

import com.jaltelio.http.ServerConfig;

class MyAlbumHandler extends Handler {
	final MyAlbumActivity activity;

	MyAlbumHandler(MyAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);

		if (msg.what == 100){ 
			activity.webView.loadUrl(ServerConfig.getBaseUrl() + "static/login/repair/index.html");
		} else if (msg.what != 0){
			int what = msg.what;
		}
	}
}
