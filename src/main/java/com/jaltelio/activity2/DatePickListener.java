package com.jaltelio.activity2;

import android.view.View;

import com.jaltelio.view.DateWheelDialog;

/**
 * Shows the date picked in BaodanAddActivity's wheel dialog: it hides viewText and fills dateText.
 */
class DatePickListener implements DateWheelDialog.OnDateChangedListener {
	
	final BaodanAddActivity	activity;
	
	DatePickListener(final BaodanAddActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDateChanged(final String year, final String month, final String day){
		activity.viewText.setVisibility(View.GONE);
		activity.dateText.setVisibility(View.VISIBLE);
		// The parts are joined exactly as given; year "1", month "2" and day "3" give "1年2月3日".
		activity.dateText.setText(year + "年" + month + "月" + day + "日");
	}
	
}
