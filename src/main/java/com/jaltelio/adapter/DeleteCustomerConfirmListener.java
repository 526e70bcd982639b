/*
 * Handles the confirm button of a delete-customer dialog. It closes the dialog and counts the day
 * plans whose kehuid equals the customer's id. When that count is zero it deletes the customer by
 * id; otherwise it shows a toast saying the customer has plans in progress. The context and the
 * list refresh both come from the adapter two owners up.
 */
package com.jaltelio.adapter;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.CustomDialogView;

class DeleteCustomerConfirmListener implements View.OnClickListener {
	private final KeHuXiangQingEntity customer;
	private final CustomDialogView dialog;
	final CustomerDeleteClickListener owner;

	DeleteCustomerConfirmListener(CustomerDeleteClickListener customerDeleteClickListener, CustomDialogView dialog,
			KeHuXiangQingEntity customer) {
		this.owner = customerDeleteClickListener;
		this.dialog = dialog;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		try {
			dialog.dismissDialog();
			// Loads every matching DayPlanEntity only to take the list size, so a single plan is
			// enough to block the delete.
			int planNums = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(DayPlanEntity.class).where("kehuid", "=", customer.getId())).size();
			if(planNums>0){
				Toast.makeText(owner.owner.context, "该客户有计划正在执行，不可删除", Toast.LENGTH_SHORT).show();
			}
			else{
				QiDianApplication.dbUtils.deleteById(KeHuXiangQingEntity.class,customer.getId());
			}
			// Runs in both branches. A DbException skips it and the user is told the delete failed.
			owner.owner.refreshList();
		} catch (DbException e) {
			e.printStackTrace();
			Toast.makeText(owner.owner.context, "删除失败", Toast.LENGTH_SHORT).show();
		}
	}
}
