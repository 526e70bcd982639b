/*
 * Gallery-pick click handler shared by four screens. Each constructor accepts exactly one screen
 * type, and onClick finds that screen's picker dialog from its runtime class. The request code is
 * 293 for every screen.
 */
package com.jaltelio.activity2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the picture dialog of its screen and opens the gallery; the screen's onActivityResult
 * takes the picked image for request 293.
 */
class AlbumPickListener implements View.OnClickListener {
	private final Activity activity;

	AlbumPickListener(MyAlbumActivity activity) {
		this.activity = activity;
	}

	AlbumPickListener(IssueEventOfmyActivity activity) {
		this.activity = activity;
	}

	AlbumPickListener(JoinEventOfmyActivity activity) {
		this.activity = activity;
	}

	AlbumPickListener(ShenFenRenZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog;
		// The final else casts without checking. This works because activity can only be set by
		// the four constructors, so anything that is none of the first three is a
		// ShenFenRenZhengActivity.
		if (activity instanceof MyAlbumActivity)
			dialog = ((MyAlbumActivity) activity).pickerDialog;
		else if (activity instanceof IssueEventOfmyActivity)
			dialog = ((IssueEventOfmyActivity) activity).dialog;
		else if (activity instanceof JoinEventOfmyActivity)
			dialog = ((JoinEventOfmyActivity) activity).dialog;
		else
			dialog = ((ShenFenRenZhengActivity) activity).pickDialog;
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 293);
	}
}
