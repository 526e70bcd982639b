package com.jaltelio.activity2;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * The three overloads cover the different signatures WebView may call. Each only stores the
 * callback for the activity to answer; no chooser is shown here.
 */
class IssueEventChromeClient extends WebChromeClient {
	final IssueEventActivity activity;

	IssueEventChromeClient(IssueEventActivity activity) {
		this.activity = activity;
	}

	public void openFileChooser(ValueCallback<Uri> filePathCallback) {
		activity.filePathCallback = filePathCallback;
	}

	public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
		activity.filePathCallback = filePathCallback;
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		activity.filePathCallback = uploadMsg;
	}
}
