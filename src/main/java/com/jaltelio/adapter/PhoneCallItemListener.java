/*
 * Handles a pick in the number chooser for calls. The chosen entry of choices, the array the sheet
 * was built from, is dialled at once with an ACTION_CALL intent started from the adapter's
 * context.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class PhoneCallItemListener implements ActionSheetDialog.ItemClickListener {
	final SortByOtherAdapter adapter;
	private final String[] choices;

	PhoneCallItemListener(SortByOtherAdapter sortbyotheradapter,
			String[] choices) {
		this.adapter = sortbyotheradapter;
		this.choices = choices;
	}

	@Override
	public void onItemClick(View view, int item) {

		Intent intent = new Intent();
		intent.setAction("android.intent.action.CALL");

		intent.setData(Uri.parse("tel:" + choices[item]));
		this.adapter.context.startActivity(intent);
	}

}
