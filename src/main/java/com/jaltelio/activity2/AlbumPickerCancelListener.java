/*
 * Cancel button of the picture picker: it closes the dialog, answers any pending file callback
 * with null, then clears it so it cannot be answered again.
 */
package com.jaltelio.activity2;

import android.view.View;

class AlbumPickerCancelListener implements View.OnClickListener {
	final MyAlbumActivity activity;

	AlbumPickerCancelListener(MyAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerDialog.cancel();
		if (activity.filePathCallback != null) activity.filePathCallback.onReceiveValue(null);
		activity.filePathCallback = null;
	}
}
