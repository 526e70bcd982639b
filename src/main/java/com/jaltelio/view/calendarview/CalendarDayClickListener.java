/*
 * Tapping a cell selects its day: the adapter's item at that position is taken as a Date and made
 * the selected calendar, and the grid is redrawn before the CalendarView's listener, if any, is
 * told.
 */
package com.jaltelio.view.calendarview;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;
import java.util.Date;

// 点击日期: 标为选中, 并告诉日历的监听器
class CalendarDayClickListener implements AdapterView.OnItemClickListener {
	final CalendarView calendarView;
	private final CalendarGridViewAdapter adapter;

	CalendarDayClickListener(CalendarView calendarView, CalendarGridViewAdapter adapter) {
		this.calendarView = calendarView;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Date date = (Date) adapter.getItem(position);
		Calendar selected = Calendar.getInstance();
		selected.setTime(date);
		adapter.setSelectedCalendar(selected);
		// Without this call the grid keeps showing the old selection.
		adapter.notifyDataSetChanged();
		if (calendarView.listener != null) {
			calendarView.listener.onCalendarItemClick(calendarView, date);
		}
	}
}
