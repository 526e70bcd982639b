/*
 * Builds a share request for the QQ SDK, runs it on the main thread and reports the outcome with
 * toasts. The constructor casts the context to Activity, so it must be one. shareToQQ fills a
 * Bundle, and doShare posts a QQShareRunnable to the main looper; that runnable calls
 * tencent.shareToQQ with a new QQShareListener. On error or cancel, the listener posts an
 * EmptyRunnable through the constructor's handler before showing its toast.
 */
package com.jaltelio.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class QQShare {

	private Context context;
	com.tencent.tauth.Tencent tencent;
	Activity activity;
	//handler
	private Handler handler;
	private String title;
	private String targetUrl;

	public QQShare(Context context, String title, String targetUrl) {
		this.context = context;
		this.title = title;
		this.targetUrl = targetUrl;
		activity = (Activity) context;
		tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID",
				context);
		// new Handler() binds to the constructing thread's looper, so the constructor must run on
		// a thread that has one.
		handler = new Handler();
	}

	//分享到QQ好友
	public void shareToQQ() {

		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", this.title);
		params.putString("imageUrl", "http://e.hiphotos.baidu.com/shitu/pic/item/f9dcd100baa1cd11e6d86c65bf12c8fcc3ce2d0c.jpg");
		params.putString("targetUrl", targetUrl);
		params.putString("summary", "");
		params.putString("appName", "得力日志");
		params.putInt("cflag", 2);
		doShare(params);
	}

	private void doShare(final Bundle params) {
		// Posting to the main looper lets doShare be called from any thread.
		final Handler mainHander = new Handler(Looper.getMainLooper());
		mainHander.post(new QQShareRunnable(this, params));
	}

	private void postResult(final String prefix, final String resultStr) {
		handler.post(new EmptyRunnable(this));
	}

	class QQShareListener implements com.tencent.tauth.IUiListener {

		public QQShareListener() {
		}

		@Override
		public void onComplete(Object response) {
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT)
					.show();

		}

		@Override
		public void onError(com.tencent.tauth.UiError e) {
			postResult("onError:",
					"code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);

			Toast.makeText(context, "分享出错", Toast.LENGTH_SHORT)
					.show();

		}

		@Override
		public void onCancel() {
			postResult("onCancel", "");
			Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT)
					.show();

		}
	}
}
