/*
 * Handles the delete button on a sorted-list row by only opening a confirmation dialog. The dialog
 * gets an OtherDeleteConfirmListener carrying this listener, the dialog and the customer, and
 * nothing is deleted until the user confirms.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.CustomDialogView;

class OtherDeleteClickListener implements View.OnClickListener {
	private final KeHuXiangQingEntity customer;
	final SortByOtherAdapter owner;
	
	OtherDeleteClickListener(SortByOtherAdapter sortByOtherAdapter, KeHuXiangQingEntity entity) {
		this.owner = sortByOtherAdapter;
		this.customer = entity;

	}

	@Override
	public void onClick(View v) {
		CustomDialogView dialog = new CustomDialogView(owner.context);
		dialog.showDialog("提示", "确定删除该客户？", new OtherDeleteConfirmListener(this,dialog,customer));
	}

}
