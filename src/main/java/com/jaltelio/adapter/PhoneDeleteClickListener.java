/*
 * Asks for confirmation before a phone number card is deleted, building the dialog on the
 * adapter's context and passing the card to PhoneDeleteConfirmListener, which does the removal.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.activity.message.CardMessage;
import com.jaltelio.view.CustomDialogView;

class PhoneDeleteClickListener implements View.OnClickListener {
	final KehuInfoAdapter adapter;
	private final CardMessage item;

	PhoneDeleteClickListener(KehuInfoAdapter adapter, CardMessage item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		CustomDialogView dialog = new CustomDialogView(this.adapter.context);
		dialog.showDialog("提示", "确定删除该条电话号码？", new PhoneDeleteConfirmListener(this, dialog, this.item));
	}
}
