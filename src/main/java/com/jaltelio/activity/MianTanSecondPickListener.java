package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class MianTanSecondPickListener implements ActionSheetDialog.ItemClickListener {
	final MianTanActivity activity;
    private final String[] items;

    MianTanSecondPickListener(MianTanActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, int position) {
        // visitAimTextView is updated before updateFypVisibility runs, so the update sees the chosen
        // value; position must index items.
        activity.visitAimTextView.setText(this.items[position]);
        activity.updateFypVisibility();
        activity.optionDialog.dismiss();
    }
}
