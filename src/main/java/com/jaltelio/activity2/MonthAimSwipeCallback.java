/*
 * Receives menu open and close events from the swipe list and ignores them. Both methods are
 * empty, so registering this listener changes no behaviour.
 */
package com.jaltelio.activity2;

import com.jaltelio.view.sideslip.SwipeMenuListView;

class MonthAimSwipeCallback implements SwipeMenuListView.OnMenuStateChangeListener {
	final MonthAimActivity1 activity;

	MonthAimSwipeCallback(MonthAimActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuOpen(int position) {
	}

	@Override
	public void onMenuClose(int position) {
	}
}
