/*
 * Passes this row's plan to MainAdapter.editPlan on tap, using the plan captured when the listener
 * was created.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class PlanEditClickListener implements View.OnClickListener {
	final MainAdapter adapter;
	private final DayPlanEntity plan;

	PlanEditClickListener(MainAdapter adapter, DayPlanEntity plan) {
		this.adapter = adapter;
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		this.adapter.editPlan(this.plan);
	}
}
