/*
 * Handler for past time slots: it adds nothing and only shows a toast via MainActivity, which
 * owner.context must be.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.activity.MainActivity;

class PastTimeClickListener implements View.OnClickListener {

	final MainAdapter owner;
	
	PastTimeClickListener(MainAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		((MainActivity) owner.context).showToast("MainAdapter", "过去时间不可以添加");
	}
}
