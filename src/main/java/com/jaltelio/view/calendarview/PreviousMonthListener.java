/*
 * Click handler that moves a CalendarView back one month by setting right-slide animations on its
 * flipper, showing the previous child and then calling setPrevViewItem.
 */
package com.jaltelio.view.calendarview;

import android.view.View;
import android.view.View.OnClickListener;

class PreviousMonthListener implements OnClickListener {

		final CalendarView calendarView;
		
		PreviousMonthListener(CalendarView calendarView) {
			this.calendarView = calendarView;
		}
		
		@Override
		public void onClick(View v) {
			// These must be in place before showPrevious, which plays the flipper's current
			// animations.
			calendarView.viewFlipper.setInAnimation(calendarView.slideRightIn);
            calendarView.viewFlipper.setOutAnimation(calendarView.slideRightOut);
            
            // 返回上一个的ViewGroup
            calendarView.viewFlipper.showPrevious();
            
            // 把当前页面的显示时间设置为上一个
            calendarView.setPrevViewItem();
			
		}

	}
