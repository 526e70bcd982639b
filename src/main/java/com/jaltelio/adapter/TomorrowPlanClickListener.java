/*
 * Offers the same four contact methods as the add-plan listener, but passes mode 2 to
 * MainAdapter.showChoiceDialog after logging the tap.
 */
package com.jaltelio.adapter;

import android.util.Log;
import android.view.View;

class TomorrowPlanClickListener implements View.OnClickListener {
	final MainAdapter adapter;

	TomorrowPlanClickListener(MainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Log.d("MainAdapter", "明日计划计划");
		this.adapter.showChoiceDialog(new String[] { "面谈", "电话", "短讯", "陌拜" }, 2);
	}
}
