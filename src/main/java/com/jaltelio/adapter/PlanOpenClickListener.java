package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

/**
 * Opens the customer named by the plan's kehuid.
 */
class PlanOpenClickListener implements View.OnClickListener {
	final MainAdapter adapter;
	private final DayPlanEntity plan;

	PlanOpenClickListener(MainAdapter adapter, DayPlanEntity plan) {
		this.adapter = adapter;
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		this.adapter.openCustomer(this.plan.getKehuid());
	}
}
