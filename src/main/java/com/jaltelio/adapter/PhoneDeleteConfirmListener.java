/*
 * Deletes a customer phone record after confirmation, then refreshes the detail screen. The dialog
 * closes before the delete, and the refresh runs even if a DbException is caught. The adapter's
 * context must be a KeHuXiangQingActivity for the cast to succeed.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.KeHuXiangQingActivity;
import com.jaltelio.activity.message.CardMessage;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.view.CustomDialogView;

class PhoneDeleteConfirmListener implements View.OnClickListener {
	final PhoneDeleteClickListener holder;
	private final CustomDialogView dialog;
	private final CardMessage item;

	PhoneDeleteConfirmListener(PhoneDeleteClickListener holder, CustomDialogView dialog, CardMessage item) {
		this.holder = holder;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismissDialog();
		try {
			// The card's address field carries the KehuPhoneEntity id.
			QiDianApplication.dbUtils.deleteById(KehuPhoneEntity.class, this.item.getAddress());
		}
		catch (DbException e) {
			e.printStackTrace();
		}
		((KeHuXiangQingActivity)this.holder.adapter.context).refreshList();
	}
}
