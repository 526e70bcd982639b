/*
 * Click handler that holds one DayAimEntity and hands it to the owning MainAdapter's editAim when
 * the view is tapped.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayAimEntity;

class AimEditClickListener implements View.OnClickListener {

	private final DayAimEntity aim;
	final MainAdapter owner;
	
	AimEditClickListener(MainAdapter owner, DayAimEntity aim) {
		this.owner = owner;
		this.aim = aim;
	}

	public void onClick(View v) {
		owner.editAim(this.aim);
	}
}
