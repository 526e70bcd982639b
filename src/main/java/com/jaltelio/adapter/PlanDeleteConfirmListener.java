package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.view.CustomDialogView;

class PlanDeleteConfirmListener implements View.OnClickListener {
	final PlanDeleteClickListener holder;
	private final CustomDialogView dialog;
	private final DayPlanEntity plan;

	PlanDeleteConfirmListener(PlanDeleteClickListener holder, CustomDialogView dialog, DayPlanEntity plan) {
		this.holder = holder;
		this.dialog = dialog;
		this.plan = plan;
	}

	/**
	 * Closes the dialog first, then leaves the removal to MainAdapter.reschedulePlan. Nothing here
	 * catches its errors.
	 */
	@Override
	public void onClick(View v) {
		this.dialog.dismissDialog();
		this.holder.adapter.reschedulePlan(this.plan);
	}
}
