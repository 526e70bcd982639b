package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.view.CustomDialogView;

class DeletePlanConfirmListener implements View.OnClickListener {

	private final CustomDialogView dialog;
	private final DayPlanEntity plan;
	final DeletePlanClickListener owner;
	
	DeletePlanConfirmListener(DeletePlanClickListener owner,
			CustomDialogView dialog,DayPlanEntity plan) {
		this.owner = owner;
		this.dialog = dialog;
		this.plan = plan;
	}

	@Override
	public void onClick(View view) {
		// Runs only from the confirm button. The dialog closes first, then the plan goes to the
		// adapter's reschedulePlan, which rolls its counts back and deletes it.
		dialog.dismissDialog();
		owner.owner.reschedulePlan(plan);
	}
	
}
