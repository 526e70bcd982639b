/*
 * Click handler bound to week aim rows by WeekAimAdapter.getView while weekOffset is zero or more;
 * it passes the view and its entity to showWeekPlanPicker.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.WeekAimEntity;

class WeekAimClickListener implements View.OnClickListener {
	final WeekAimAdapter adapter;
    private final WeekAimEntity aimEntity;

	WeekAimClickListener(WeekAimAdapter weekaimadapter,
			WeekAimEntity weekaimentity) {
		this.adapter = weekaimadapter;
		this.aimEntity = weekaimentity;
	}

	@Override
	public void onClick(View v) {
		this.adapter.showWeekPlanPicker(v, this.aimEntity);
	}

}
