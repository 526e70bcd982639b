/*
 * HTTP request for GongSiActivity. On success it posts message 1000 to the activity's handler,
 * which hands control back to the activity. On failure it posts nothing.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.http.ProgressHttpClient;

class CompanyAddRequest extends ProgressHttpClient {
	@Override
	public void onFailure() {

	}

	@Override
	public void onSuccess(String result) {
		activity.handler.sendEmptyMessage(1000);
	}

	CompanyAddRequest(GongSiActivity activity, Context context, String url) {
		super(context, url);
		this.activity = activity;
	}

	final GongSiActivity activity;
}
