/*
 * Request callback for DeliHuoBanActivity. On success it opens IssueEventActivity without reading
 * the reply body; on failure it shows a toast.
 */
package com.jaltelio.activity2;

import android.content.Context;
import android.content.Intent;

import com.jaltelio.http.DialogHttpClient;

class DeliHuoBanCallback extends DialogHttpClient {
	
	final DeliHuoBanActivity	activity;

	DeliHuoBanCallback(DeliHuoBanActivity activity, Context context, String title) {
		super(context, title);
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		activity.showToast("DeliHuoBanActivity", "网络请求失败");
	}

	@Override
	public void onSuccess(String arg0) {
		Intent intent = new Intent(activity, IssueEventActivity.class);
		activity.startActivity(intent);
	}

}//end class DeliHuoBanCallback
