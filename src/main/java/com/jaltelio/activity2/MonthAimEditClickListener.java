/*
 * Opens EditNoteActivity for the date in the static MonthAimActivity1.selectedDate, passed as the
 * "time" extra, with request code 143 so the reply reaches the activity's onActivityResult under
 * that code.
 */
package com.jaltelio.activity2;

import android.content.Intent;
import android.view.View;

class MonthAimEditClickListener implements View.OnClickListener {
	final MonthAimActivity1 activity;

	MonthAimEditClickListener(MonthAimActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, EditNoteActivity.class);
		intent.putExtra("time", MonthAimActivity1.selectedDate);
		activity.startActivityForResult(intent, 143);
	}
}
