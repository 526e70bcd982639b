package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class MianTanThirdPickListener implements ChoiceDialog.ListSelectListener {
	final MianTanActivity activity;
	private final String[] items;

	MianTanThirdPickListener(MianTanActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

    @Override
    public void onItemSelected(View view, int position) {
        // resultTextView is set before updateFypVisibility, so the update sees the new result;
        // position must index items.
        activity.resultTextView.setText(this.items[position]);
        activity.updateFypVisibility();
        activity.popupDialog.dismiss();
    }
}
