package com.jaltelio.activity2;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Photographs the business card into namecard.jpg at the external storage root, which
 * onActivityResult reads back for request 291.
 */
class TakePictureListener implements View.OnClickListener {
	final ShenFenRenZhengActivity activity;

	TakePictureListener(ShenFenRenZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickDialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "namecard.jpg")));
		activity.startActivityForResult(intent, 291);
	}
}
