/*
 * First step of deleting a customer: a click only opens a confirmation dialog. Its confirm action
 * is a DeleteCustomerListener given the same dialog and entity, so nothing is deleted until the
 * user confirms.
 */
package com.jaltelio.adapter2;

import android.view.View;

import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.CustomDialogView;

class ConfirmDeleteListener implements View.OnClickListener {

	final CustomerSlideAdapter owner;
	
	private final KeHuXiangQingEntity entity; 
	
	ConfirmDeleteListener(CustomerSlideAdapter owner, KeHuXiangQingEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		CustomDialogView dialog = new CustomDialogView(owner.context);
		dialog.showDialog("提示", "确定删除该客户？",  new DeleteCustomerListener(this, dialog, entity));
	}
}
