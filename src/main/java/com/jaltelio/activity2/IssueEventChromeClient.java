package com.jaltelio.activity2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The three overloads and onShowFileChooser cover the signatures WebView may call. Each stores the callback
 * and opens the image chooser; the activity answers with its result (request 5).
 */
class IssueEventChromeClient extends WebChromeClient {
	final IssueEventActivity activity;

	IssueEventChromeClient(IssueEventActivity activity) {
		this.activity = activity;
	}

	public void openFileChooser(ValueCallback<Uri> filePathCallback) {
		activity.filePathCallback = filePathCallback;
		chooseFile();
	}

	public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
		activity.filePathCallback = filePathCallback;
		chooseFile();
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		activity.filePathCallback = uploadMsg;
		chooseFile();
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		activity.filePathCallback = new SingleUriCallback(filePathCallback);
		chooseFile();
		return true;
	}

	private void chooseFile() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 5);
	}
}
