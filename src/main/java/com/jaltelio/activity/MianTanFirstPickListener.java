/*
 * Applies a pick from MianTanActivity's option sheet. The chosen string goes into fypTextView
 * before updateFypVisibility runs, so the update sees it, and the dialog closes last.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class MianTanFirstPickListener implements ActionSheetDialog.ItemClickListener {
	final MianTanActivity activity;
    private final String[] items;

    MianTanFirstPickListener(MianTanActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.fypTextView.setText(this.items[position]);
        activity.updateFypVisibility();
        activity.optionDialog.dismiss();
    }
}
