package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

/**
 * Navigates to the visit address of the customer named by the plan's kehuid.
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
		this.adapter.showVisitAddress(this.plan.getKehuid());
	}
}
