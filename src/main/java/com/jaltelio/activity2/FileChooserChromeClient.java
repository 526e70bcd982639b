/*
 * Routes WebView file-upload requests to WebAcitivity's picture dialog. It stores the callback in
 * filePathCallback so the chosen file, or a cancel, can be reported back later.
 */
package com.jaltelio.activity2;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 选取图片
 *
 */
class FileChooserChromeClient extends WebChromeClient {
	final WebAcitivity		activity;

	FileChooserChromeClient(WebAcitivity activity){
		this.activity = activity;
	}

	/**
	 * The three openFileChooser overloads are not overrides; older WebView versions look them up
	 * by signature. Each one stores the callback it receives.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		activity.filePathCallback = uploadMsg;
		activity.showPickDialog();
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		activity.filePathCallback = uploadMsg;
		activity.showPickDialog();
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		activity.filePathCallback = uploadMsg;
		activity.showPickDialog();
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// The Uri[] callback is wrapped in SingleUriCallback before it is stored in the same field
		// the overloads use.
		activity.filePathCallback = new SingleUriCallback(filePathCallback);
		activity.showPickDialog();
		// Returning true takes the request, so the callback must be answered later, as
		// WebCancelClickListener does with null.
		return true;
	}
}
