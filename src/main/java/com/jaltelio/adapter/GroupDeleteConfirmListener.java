/*
 * Confirm handler for deleting a customer from the grouped list. It dismisses the dialog, then
 * refuses with a toast while any DayPlanEntity has this customer's id as kehuid, or else deletes
 * the customer by id. Toasts go through SortByGroupActivity.showToast, so the adapter must have
 * been created with that activity as its context.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.SortByGroupActivity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.CustomDialogView;

class GroupDeleteConfirmListener implements View.OnClickListener {
	private final KeHuXiangQingEntity customer;
	private final CustomDialogView dialog;
	final GroupDeleteClickListener owner;
	
	GroupDeleteConfirmListener(GroupDeleteClickListener groupDeleteClickListener, CustomDialogView dialog,
			KeHuXiangQingEntity customer) {
		this.owner = groupDeleteClickListener;
		this.dialog = dialog;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		try {
			dialog.dismissDialog();
			// Only the count matters here: a customer with one or more plans stays in the
			// database.
			int planNums = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(DayPlanEntity.class).where("kehuid", "=", customer.getId())).size();
			if(planNums>0){
				((SortByGroupActivity)owner.owner.context).showToast("SortByGroupAdapter", "该客户有计划正在执行，不可删除");
			}
			else{
				QiDianApplication.dbUtils.deleteById(KeHuXiangQingEntity.class,customer.getId());
			} 
			// Groups are reloaded in both branches. This is skipped if a DbException is thrown,
			// and the user is told the delete failed.
			owner.owner.refresh();
		} catch (DbException e) {
			e.printStackTrace();
			((SortByGroupActivity)owner.owner.context).showToast("SortByGroupAdapter", "删除失败");
		}
	}
}
