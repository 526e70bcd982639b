/*
 * Click handler for a customer row's delete button. It only opens a confirmation dialog and
 * removes nothing itself; the confirm action goes to DeleteCustomerConfirmListener, along with
 * this listener, the dialog and the customer.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.CustomDialogView;

class CustomerDeleteClickListener implements View.OnClickListener {
	
	private final KeHuXiangQingEntity entity;
    final CustomerGroupAdapter owner;
    
	CustomerDeleteClickListener(CustomerGroupAdapter owner,
			KeHuXiangQingEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
	   //删除
		final CustomDialogView dialog = new CustomDialogView(owner.context);
        dialog.showDialog("提示", "确定删除该客户？",
                new DeleteCustomerConfirmListener(this, dialog, entity));
	}
	
	
}
