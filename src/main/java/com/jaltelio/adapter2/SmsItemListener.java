/*
 * Click handler on a phone row that opens the SMS composer: the trimmed code of its FaceMessage
 * becomes the recipient of an ACTION_SENDTO intent with an smsto URI.
 */
package com.jaltelio.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.activity.message.FaceMessage;

class SmsItemListener implements View.OnClickListener {

	final VisitRecordAdapter owner;
	
	private final FaceMessage item;

	SmsItemListener(VisitRecordAdapter owner, FaceMessage item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("smsto://" + item.getCode().toString().trim());
		Intent it = new Intent(Intent.ACTION_SENDTO, uri); 
		owner.context.startActivity(it); 
	}
}
