/*
 * Confirm button of the picture picker: it starts the camera through the activity and then
 * dismisses the dialog.
 */
package com.jaltelio.activity2;

import android.view.View;

class AlbumPickerConfirmListener implements View.OnClickListener {
	final MyAlbumActivity activity;

	AlbumPickerConfirmListener(MyAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		activity.pickerDialog.dismiss();
	}
}
