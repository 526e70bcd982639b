package com.jaltelio.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks the avatar from the gallery; onActivityResult crops the picked image for request 293.
 */
class AlbumListener implements View.OnClickListener {
	final GeRenXinXiActivity activity;

	AlbumListener(GeRenXinXiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.picDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 293);
	}
}
