/*
 * Click handler for a picker row: it returns the chosen name (parts[0]) and id (parts[1]) to the
 * caller with RESULT_OK, then finishes the activity. owner.context must be a
 * SelectedCustomerActivity.
 */
package com.jaltelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaltelio.activity.SelectedCustomerActivity;

class CustomerPickClickListener implements View.OnClickListener {
	
	private final String[] parts;
	final CustomerPinyinAdapter owner;
	
	CustomerPickClickListener(CustomerPinyinAdapter owner,
			String[] parts) {
		this.owner = owner;
		this.parts = parts;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("name", parts[0]);
		intent.putExtra("id", parts[1]);
		((SelectedCustomerActivity)owner.context).setResult(Activity.RESULT_OK, intent);
		((SelectedCustomerActivity)owner.context).finish();
	}
	
}
