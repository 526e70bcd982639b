package com.jaltelio.activity2;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Lets the pages' picture screens, which answer one Uri, answer the array callback that
 * onShowFileChooser hands in on Android 5.0 and later.
 */
class SingleUriCallback implements ValueCallback<Uri> {
	private final ValueCallback<Uri[]> filePathCallback;

	SingleUriCallback(ValueCallback<Uri[]> filePathCallback) {
		this.filePathCallback = filePathCallback;
	}

	@Override
	public void onReceiveValue(Uri value) {
		filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
	}
}
