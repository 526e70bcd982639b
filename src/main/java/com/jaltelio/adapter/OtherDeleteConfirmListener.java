/*
 * Confirm handler for deleting a customer from the list sorted by other criteria. It dismisses the
 * dialog, then refuses with a toast while any DayPlanEntity has this customer's id as kehuid, or
 * else deletes the customer by id. Toasts go through SortCustomerByOther.showToast, so the
 * adapter's context must be that activity.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.SortCustomerByOther;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.CustomDialogView;

class OtherDeleteConfirmListener implements View.OnClickListener {
	private final KeHuXiangQingEntity customer;
	private final CustomDialogView dialog;
	final OtherDeleteClickListener owner;
	
	OtherDeleteConfirmListener(OtherDeleteClickListener otherDeleteClickListener, CustomDialogView dialog,
			KeHuXiangQingEntity customer) {
		this.owner = otherDeleteClickListener;
		this.dialog = dialog;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		try {
			dialog.dismissDialog();
			// A single matching plan is enough to block the delete.
			int planNums = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(DayPlanEntity.class).where("kehuid", "=", customer.getId())).size();
			if(planNums>0){
				((SortCustomerByOther)owner.owner.context).showToast("SortByOtherAdapter", "该客户有计划正在执行，不可删除");
			}
			else{
				QiDianApplication.dbUtils.deleteById(KeHuXiangQingEntity.class,customer.getId());
			}
			// Runs after either branch so the current sort is reapplied. A DbException skips it
			// and the user is told the delete failed.
			owner.owner.refresh();
		} catch (DbException e) {
			e.printStackTrace();
			((SortCustomerByOther)owner.owner.context).showToast("SortByOtherAdapter", "删除失败");
		}
	}
}
