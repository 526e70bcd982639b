/*
 * Handles the delete tap on a daily plan row. It holds the adapter and the plan so that the
 * confirm listener it creates can reach MainAdapter through it. Each tap builds a new dialog.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.view.CustomDialogView;

/**
 * Only asks for confirmation, using adapter.context. The removal runs in
 * PlanDeleteConfirmListener.
 */
class PlanDeleteClickListener implements View.OnClickListener {
	final MainAdapter adapter;
	private final DayPlanEntity plan;

	PlanDeleteClickListener(MainAdapter adapter, DayPlanEntity plan) {
		this.adapter = adapter;
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		CustomDialogView dialog = new CustomDialogView(this.adapter.context);
		dialog.showDialog("提示", "确定删除该计划？", new PlanDeleteConfirmListener(this, dialog, this.plan));
	}
}
