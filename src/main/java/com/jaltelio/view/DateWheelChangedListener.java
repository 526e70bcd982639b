/*
 * Whichever wheel moves, asks the dialog to recompute the day wheel from the current positions of
 * its year and month wheels.
 */
package com.jaltelio.view;

import com.jaltelio.view.widget.OnWheelChangedListener;
import com.jaltelio.view.widget.WheelView;

// 年或月改变时重算该月的天数
class DateWheelChangedListener implements OnWheelChangedListener {
	final DateWheelDialog dateDialog;

	DateWheelChangedListener(DateWheelDialog dateDialog) {
		this.dateDialog = dateDialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dateDialog.updateDays(dateDialog.yearWheel, dateDialog.monthWheel, dateDialog.dayWheel);
	}
}
