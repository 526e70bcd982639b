/*
 * Asks for confirmation before a family member card is deleted, building the dialog on the
 * adapter's context and passing the card to FamilyDeleteConfirmListener, which does the removal.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.activity.message.CardMessage;
import com.jaltelio.view.CustomDialogView;

class FamilyDeleteClickListener implements View.OnClickListener {
	final KehuInfoAdapter adapter;
	private final CardMessage item;

	FamilyDeleteClickListener(KehuInfoAdapter adapter, CardMessage item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		final CustomDialogView dialog = new CustomDialogView(this.adapter.context);
		dialog.showDialog("提示", "确定删除该家庭成员？", new FamilyDeleteConfirmListener(this, dialog, this.item));
	}
}
