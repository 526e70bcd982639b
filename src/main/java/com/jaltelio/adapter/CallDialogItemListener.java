/*
 * Item listener for an action sheet of phone numbers: the tapped position indexes the captured
 * array, and that number is dialed with an ACTION_CALL intent started from the MainAdapter's
 * context.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class CallDialogItemListener implements ActionSheetDialog.ItemClickListener {

	private final String[] phones;
	final MainAdapter owner;
	
	CallDialogItemListener(MainAdapter owner, String[] phones) {
		this.owner = owner;
		this.phones = phones;
	}

	@Override
	public void onItemClick(View v, int position) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.CALL");
		intent.setData(Uri.parse("tel:"+phones[position]));
		owner.context.startActivity(intent);
	}
}
