/*
 * Wraps send() with a progress dialog that onFinish dismisses on the main thread before the result
 * callback runs. The dialog is shown only when context is an Activity that is not finishing,
 * because a dialog needs a live window.
 */
package com.jaltelio.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * BaseHttpClient that shows a progress dialog while the request runs, unless
 * setShowDialog(false) is called before send().
 */
public abstract class ProgressHttpClient extends BaseHttpClient {

	private boolean showDialog = true;
	private ProgressDialog dialog;

	public ProgressHttpClient(Context context, String url) {
		super(context, url);
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	@Override
	public void send() {
		if (showDialog && context instanceof Activity && !((Activity) context).isFinishing())
			dialog = ProgressDialog.show(context, "", "正在加载，请稍候……");
		super.send();
	}

	@Override
	protected void onFinish() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = null;
	}
}
