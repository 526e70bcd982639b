/*
 * Dials the code of one FaceMessage in a visit record row through the adapter's context. Each
 * listener captures its item when it is built, so every row needs its own instance.
 */
package com.jaltelio.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.activity.message.FaceMessage;

class CallItemListener implements View.OnClickListener {

	final VisitRecordAdapter owner;

	private final FaceMessage item;

	CallItemListener(VisitRecordAdapter owner, FaceMessage item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The code is trimmed before it goes into the tel URI.
		Uri uri = Uri.parse("tel:" + item.getCode().toString().trim());
		// ACTION_CALL places the call directly, so the app needs the CALL_PHONE permission.
		Intent it = new Intent(Intent.ACTION_CALL, uri);
		owner.context.startActivity(it);
	}
}
