package com.jaltelio.view;

import android.view.View;

import java.util.Calendar;

// 确定按钮: 把选中的年、月、日(与轮子上显示的一样)交给监听器, 然后关闭
class DateEnterClickListener implements View.OnClickListener {
	final DateWheelDialog dateDialog;

	DateEnterClickListener(DateWheelDialog dateDialog) {
		this.dateDialog = dateDialog;
	}

	@Override
	public void onClick(View v) {
		if (dateDialog.listener != null) {
			// The year wheel runs from 100 years back, so index 100 is the current year.
			int year = Calendar.getInstance().get(Calendar.YEAR) - 100 + dateDialog.yearWheel.getCurrentItem();
			dateDialog.listener.onDateChanged(String.valueOf(year),
					String.valueOf(dateDialog.monthWheel.getCurrentItem() + 1),
					String.valueOf(dateDialog.dayWheel.getCurrentItem() + 1));
		}
		dateDialog.dismiss();
	}
}
