/*
 * Item handler for the number picker action sheet: the tapped position indexes the phones array,
 * and that number is opened in the SMS composer through an ACTION_SENDTO smsto intent.
 */
package com.jaltelio.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class SmsPickListener implements ActionSheetDialog.ItemClickListener {

	final CustomerSlideAdapter owner;
	
	private final String[] phones;

	SmsPickListener(CustomerSlideAdapter owner, String[] phones) {
		this.owner = owner;
		this.phones = phones;
	}

	@Override
	public void onItemClick(View src, int position) {
		Uri uri = Uri.parse("smsto://" + phones[position]);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri); 
		owner.context.startActivity(it); 
	}
}
