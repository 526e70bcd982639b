package com.jaltelio.adapter;

import android.util.Log;
import android.view.View;

import com.jaltelio.activity.MainActivity;
import com.jaltelio.customer.detail.DayAimRepositoryImpl;

/**
 * Targets are fetched anew on each tap for MainActivity.selectedDate, so the picker reflects the
 * date chosen at click time. The picker offers the targets not yet added.
 */
class AddAimClickListener implements View.OnClickListener {
	final MainAdapter adapter;

	AddAimClickListener(MainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		String[] targets = new DayAimRepositoryImpl().getDayAimTargets(MainActivity.selectedDate);
		Log.d("MainAdapter", "添加目标");
		this.adapter.showAimPicker(this.adapter.missingTargets(targets));
	}
}
