/*
 * Item listener for a recipient choice sheet: the tapped position indexes the captured numbers,
 * and an ACTION_SENDTO smsto: intent for that number is started from the MainAdapter's context.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class SmsDialogItemListener implements ActionSheetDialog.ItemClickListener {

	private final String[] phones;
	final MainAdapter owner;
	
	SmsDialogItemListener(MainAdapter owner,
			String[] phones) {
		this.owner = owner;
		this.phones = phones;
	}

	@Override
	public void onItemClick(View v, int position) {
		Uri uri = Uri.parse("smsto://" + phones[position]);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		owner.context.startActivity(intent);
	}
}
