/*
 * Confirm action of the delete-customer dialog. It closes the dialog, then deletes the customer
 * row only when no DayPlanEntity refers to its id, and finally reloads the owning adapter's list.
 */
package com.jaltelio.adapter2;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity2.SortCustomerByPinlv;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.CustomDialogView;

class DeleteCustomerListener implements View.OnClickListener {

	final ConfirmDeleteListener owner; 
	
	private final CustomDialogView dialog;
	private final KeHuXiangQingEntity entity;
	
	DeleteCustomerListener(ConfirmDeleteListener owner, CustomDialogView dialog, KeHuXiangQingEntity entity) {
		this.owner = owner;
		this.dialog = dialog;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		try {
			dialog.dismissDialog();
			// a customer with pending day plans must not be deleted
			if (QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(DayPlanEntity.class)
					.where("kehuid", "=", entity.getId())).size() > 0) {
				((SortCustomerByPinlv) owner.owner.context).showToast("SortByOtherAdapter", "该客户有计划正在执行，不可删除");
			}else{
				QiDianApplication.dbUtils.deleteById(KeHuXiangQingEntity.class, entity.getId());
			}
			// Runs after either branch, so the list is refreshed even when the deletion was
			// refused.
			owner.owner.reloadList();
		} catch (DbException e) {
			// A database failure during the lookup or the delete skips the reload and shows a
			// failure toast instead. The cast requires the adapter's context to be a
			// SortCustomerByPinlv activity.
			e.printStackTrace();
			((SortCustomerByPinlv) owner.owner.context).showToast("SortByOtherAdapter", "删除失败");
		}
	}
}
