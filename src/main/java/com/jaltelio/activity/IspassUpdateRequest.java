/*
 * Server call started by the industry listener. On success it posts message 2000 to the handler of
 * that listener's activity. On failure it does nothing.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.http.ProgressHttpClient;

class IspassUpdateRequest extends ProgressHttpClient {
	@Override
	public void onFailure() {

	}

	@Override
	public void onSuccess(String result) {
		owner.activity.handler.sendEmptyMessage(2000);
	}

	IspassUpdateRequest(GeRenXinXiHangyeSelectListener listener, Context context, String url) {
		super(context, url);
		owner = listener;
	}

	final GeRenXinXiHangyeSelectListener owner;
}
