/*
 * Click handler on a plan row that passes only the plan's kehuid to MainAdapter.smsCustomer.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class PlanSmsClickListener implements View.OnClickListener {
	
	private final DayPlanEntity plan;
	final MainAdapter owner;
	
	PlanSmsClickListener(MainAdapter owner,
			DayPlanEntity plan) {
		this.owner = owner;
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		owner.smsCustomer(plan.getKehuid());
	}
}
