/*
 * Deletes a family member record after confirmation, then refreshes the customer detail screen.
 * The refresh runs even when the delete throws a DbException, so the list is redrawn either way.
 * The adapter's context must be a KeHuXiangQingActivity, or the cast fails.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.KeHuXiangQingActivity;
import com.jaltelio.activity.message.CardMessage;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.view.CustomDialogView;

class FamilyDeleteConfirmListener implements View.OnClickListener {
	final FamilyDeleteClickListener holder;
	private final CustomDialogView dialog;
	private final CardMessage item;

	FamilyDeleteConfirmListener(FamilyDeleteClickListener holder, CustomDialogView dialog, CardMessage item) {
		this.holder = holder;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		try {
			this.dialog.dismissDialog();
			// The card's company field is used as the KeHuFamilyEntity id.
			QiDianApplication.dbUtils.deleteById(KeHuFamilyEntity.class, this.item.getCompany());
		}
		catch (DbException e) {
			e.printStackTrace();
		}
		((KeHuXiangQingActivity)this.holder.adapter.context).refreshList();
	}
}
