/*
 * Calls the number picked in the grouped list's action sheet. `which` indexes the same array that
 * SortByGroupAdapter.dial gave the sheet, so the tapped entry and the called number match.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class GroupCallPhoneItemListener implements ActionSheetDialog.ItemClickListener {
	private final String[] phones;
	final SortByGroupAdapter owner;

	GroupCallPhoneItemListener(SortByGroupAdapter sortByGroupAdapter, String[] phones) {
		this.owner = sortByGroupAdapter;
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
