/*
 * Asks for confirmation before a policy renewal reminder card is deleted, building the dialog on
 * the adapter's context and passing the card to ReminderDeleteConfirmListener for the removal.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.activity.message.CardMessage;
import com.jaltelio.view.CustomDialogView;

class ReminderDeleteClickListener implements View.OnClickListener {
	final KehuInfoAdapter adapter;
	private final CardMessage item;

	ReminderDeleteClickListener(KehuInfoAdapter adapter, CardMessage item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		CustomDialogView dialog = new CustomDialogView(this.adapter.context);
		dialog.showDialog("提示", "确定删除该条提醒记录？", new ReminderDeleteConfirmListener(this, dialog, this.item));
	}
}
