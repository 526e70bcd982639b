/*
 * Handles the delete button on a grouped-list row by only opening a confirmation dialog. The
 * dialog gets a GroupDeleteConfirmListener carrying this listener, the dialog and the customer,
 * and nothing is deleted until the user confirms.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.CustomDialogView;

class GroupDeleteClickListener implements View.OnClickListener {
	private final KeHuXiangQingEntity customer;
	final SortByGroupAdapter owner;
	
	GroupDeleteClickListener(SortByGroupAdapter sortByGroupAdapter, KeHuXiangQingEntity entity) {
		this.owner = sortByGroupAdapter;
		this.customer = entity;

	}

	@Override
	public void onClick(View v) {
		CustomDialogView dialog = new CustomDialogView(owner.context);
		dialog.showDialog("提示", "确定删除该客户？", new GroupDeleteConfirmListener(this,dialog,customer));
	}

}
