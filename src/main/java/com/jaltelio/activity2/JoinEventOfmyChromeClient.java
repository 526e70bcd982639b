/*
 * Funnels all WebView file-chooser requests into the activity's picture dialog. Whichever of the
 * four entry points WebView calls, its callback goes into the activity's single filePathCallback
 * field, with the Uri[] form wrapped in SingleUriCallback to fit, and the dialog is shown. The
 * dialog's listeners then answer the callback or drop it.
 */
package com.jaltelio.activity2;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JoinEventOfmyChromeClient extends WebChromeClient {
	final JoinEventOfmyActivity activity;

	JoinEventOfmyChromeClient(JoinEventOfmyActivity activity) {
		this.activity = activity;
	}

	public void openFileChooser(ValueCallback<Uri> filePathCallback) {
		activity.filePathCallback = filePathCallback;
		activity.showSelectPicDialog();
	}

	public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
		activity.filePathCallback = filePathCallback;
		activity.showSelectPicDialog();
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		activity.filePathCallback = uploadMsg;
		activity.showSelectPicDialog();
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		activity.filePathCallback = new SingleUriCallback(filePathCallback);
		activity.showSelectPicDialog();
		return true;
	}
}
