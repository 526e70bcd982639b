/*
 * Routes a WebView's file-chooser requests into MyAlbumActivity. Each chooser entry point stores
 * its callback in the activity's filePathCallback and then opens the picture-selection dialog, so
 * the activity can later answer with the chosen file or with null.
 */
package com.jaltelio.activity2;

import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AlbumChromeClient extends WebChromeClient {
	final MyAlbumActivity activity;

	AlbumChromeClient(MyAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	/**
	 * Used on Android 5.0 and later. The single-result callback is adapted to the array form.
	 */
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		// The array-based callback is wrapped, so the activity answers through the same
		// single-value filePathCallback that the older overloads use.
		activity.filePathCallback = new SingleUriCallback(filePathCallback);
		activity.showSelectPicDialog();
		// Returning true tells the WebView that the chooser is handled and its callback will be
		// called later.
		return true;
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback) {
		activity.filePathCallback = valueCallback;
		activity.showSelectPicDialog();
	}

	public void openFileChooser(ValueCallback valueCallback, String acceptType) {
		activity.filePathCallback = valueCallback;
		activity.showSelectPicDialog();
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
		activity.filePathCallback = valueCallback;
		activity.showSelectPicDialog();
	}
}
