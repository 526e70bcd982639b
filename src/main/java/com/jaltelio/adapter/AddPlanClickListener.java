/*
 * Handles the add-plan tap by logging it and opening MainAdapter's choice dialog with four contact
 * methods and mode 1.
 */
package com.jaltelio.adapter;

import android.util.Log;
import android.view.View;

class AddPlanClickListener implements View.OnClickListener {
	final MainAdapter adapter;

	AddPlanClickListener(MainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Log.d("MainAdapter", "添加计划");
		this.adapter.showChoiceDialog(new String[] { "面谈", "电话", "短讯", "陌拜" }, 1);
	}
}
