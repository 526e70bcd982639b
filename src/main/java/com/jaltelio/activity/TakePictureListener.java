package com.jaltelio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Takes a new avatar photo: the camera writes it to namecard.jpg at the external storage root,
 * which onActivityResult reads back for request 291 and crops.
 */
class TakePictureListener implements View.OnClickListener {
	final GeRenXinXiActivity activity;

	TakePictureListener(GeRenXinXiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.picDialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "namecard.jpg")));
		activity.startActivityForResult(intent, 291);
	}
}
