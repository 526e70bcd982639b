package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayAimEntity;

/**
 * Click listener that hands the captured aim to the owner's editAim.
 */
class AddPlanClickListener2 implements View.OnClickListener {

	private final DayAimEntity aim;
	final MainAdapter owner;
	
	AddPlanClickListener2(MainAdapter owner, DayAimEntity aim) {
		this.owner = owner;
		this.aim = aim;
	}

	public void onClick(View v) {
		owner.editAim(this.aim);
	}
}
