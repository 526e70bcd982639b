package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class DayPlanClickListener implements View.OnClickListener {
	private final DayPlanEntity dayPlan;
	final EventRemindAdapter owner; 
	DayPlanClickListener(EventRemindAdapter eventRemindAdapter,
			DayPlanEntity dayPlan) {
		this.owner = eventRemindAdapter;
		this.dayPlan=dayPlan;
	}

	@Override
	public void onClick(View v) {
		// Passes the plan's kehuid, not the plan itself, to the adapter's showCustomerRecord.
		owner.showCustomerRecord(dayPlan.getKehuid());
	}

}
