/*
 * Receives swipe start and end events from the swipe list and ignores them. Both methods are
 * empty, so registering this listener changes no behaviour.
 */
package com.jaltelio.activity2;

import com.jaltelio.view.sideslip.SwipeMenuListView;

class MonthAimSwipeListener implements SwipeMenuListView.OnSwipeListener {
	final MonthAimActivity1 activity;

	MonthAimSwipeListener(MonthAimActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {
	}
}
