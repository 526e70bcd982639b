package com.jaltelio.view.calendarview;

import java.util.Date;

/**
 * Told the day a CalendarView's cell was tapped on.
 */
public interface CalendarItemClickListener {
	void onCalendarItemClick(CalendarView view, Date date);
}
