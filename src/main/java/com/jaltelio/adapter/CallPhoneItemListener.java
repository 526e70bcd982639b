/*
 * Places a call to the number the user picks in an action sheet, using `which` to index the phones
 * array given at construction and starting an ACTION_CALL intent from the owning adapter's
 * context.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class CallPhoneItemListener implements ActionSheetDialog.ItemClickListener {
	private final String[] phones;
	final CustomerGroupAdapter owner;

	CallPhoneItemListener(CustomerGroupAdapter customerGroupAdapter, String[] phones) {
		this.owner = customerGroupAdapter;
		this.phones = phones;
	}

	@Override
	public void onItemClick(View v, int which) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phones[which]));
		owner.context.startActivity(intent);
	}
}
