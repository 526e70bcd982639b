/*
 * Click handler for a plan's delete button: it only opens a confirmation dialog, passing itself,
 * the dialog and the plan to DeletePlanConfirmListener, whose confirm click calls
 * MainAdapter.reschedulePlan.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.view.CustomDialogView;

class DeletePlanClickListener implements View.OnClickListener {

	private final DayPlanEntity plan;
	final MainAdapter owner;
	
	DeletePlanClickListener(MainAdapter owner, DayPlanEntity plan) {
		this.owner = owner;
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		//确保是否要删除该计划
		final CustomDialogView confirmView = new CustomDialogView(owner.context);
		confirmView.showDialog("提示", "确定删除该计划？", new DeletePlanConfirmListener(this,confirmView,plan));
	}
}
