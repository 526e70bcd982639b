/*
 * Opens an SMS compose screen for the number picked in the sheet built by
 * SortByGroupAdapter.sendSms, with `which` indexing that same phones array.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class GroupSendSmsItemListener implements ActionSheetDialog.ItemClickListener {
	private final String[] phones;
	final SortByGroupAdapter owner;

	GroupSendSmsItemListener(SortByGroupAdapter sortByGroupAdapter, String[] phones) {
		this.owner = sortByGroupAdapter;
		this.phones = phones;
	}

	@Override
	public void onItemClick(View v, int which) {
		Uri uri = Uri.parse("smsto://" + phones[which]);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		owner.context.startActivity(it);
	}

}
