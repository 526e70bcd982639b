/*
 * Click handler that moves a CalendarView forward one month: it sets left-slide animations, flips
 * to the next child, then calls setNextViewItem.
 */
package com.jaltelio.view.calendarview;

import android.view.View;
import android.view.View.OnClickListener;

class NextMonthListener implements OnClickListener {

		final CalendarView calendarView;
		
		NextMonthListener(CalendarView calendarView) {
			this.calendarView = calendarView;
		}
		
		@Override
		public void onClick(View v) {
			// Set before showNext so this flip uses them.
			calendarView.viewFlipper.setInAnimation(calendarView.slideLeftIn);
			calendarView.viewFlipper.setOutAnimation(calendarView.slideLeftOut);
			calendarView.viewFlipper.showNext();
			calendarView.setNextViewItem();
		}

	}
