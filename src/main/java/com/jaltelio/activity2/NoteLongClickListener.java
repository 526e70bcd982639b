/*
 * Long presses on note items do nothing here. Returning false leaves the event unconsumed, so the
 * list can still treat the press as an ordinary click.
 */
package com.jaltelio.activity2;

import android.view.View;
import android.widget.AdapterView;

class NoteLongClickListener implements AdapterView.OnItemLongClickListener {
	final MonthAimActivity1 activity;

	NoteLongClickListener(MonthAimActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
		return false;
	}
}
