/*
 * When the picker dialog is cancelled, any pending file-chooser callback receives null, which ends
 * the WebView's chooser request.
 */
package com.jaltelio.activity2;

import android.content.DialogInterface;

class AlbumDialogCancelListener implements DialogInterface.OnCancelListener {
	final MyAlbumActivity activity;

	AlbumDialogCancelListener(MyAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.filePathCallback != null) activity.filePathCallback.onReceiveValue(null);
	}
}
