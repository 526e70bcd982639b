package com.jaltelio.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

/**
 * Calls the number picked in the action sheet. The position indexes phones directly, so the
 * sheet's items must keep the same order.
 */
class CallDialogListener implements ActionSheetDialog.ItemClickListener {

	final CustomerSlideAdapter owner;

	private final String[] phones;

	CallDialogListener(CustomerSlideAdapter owner, String[] phones) {
		this.owner = owner;
		this.phones = phones;
	}

	@Override
	public void onItemClick(View src, int position) {
		Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phones[position]));
		owner.context.startActivity(it);
	}
}
