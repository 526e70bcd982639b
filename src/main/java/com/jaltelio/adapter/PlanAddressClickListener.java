/*
 * Click handler on a plan row that hands the plan's customer id, from getKehuid, to
 * MainAdapter.showVisitAddress.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class PlanAddressClickListener implements View.OnClickListener {
	
	private final DayPlanEntity plan;
	final MainAdapter owner;
	
	PlanAddressClickListener(MainAdapter owner,
			DayPlanEntity plan) {
		this.owner = owner;
		this.plan = plan;
	}
	
	@Override
	public void onClick(View v) {
		owner.showVisitAddress(plan.getKehuid());
	}
}
