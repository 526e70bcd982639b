/*
 * Copies the picked action-sheet entry into aimText and closes optionPicker; position indexes the
 * items array given at construction and must be within its bounds.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class DuanXunSelectListener implements ActionSheetDialog.ItemClickListener {
    final DuanXunActivity activity;
    private final String[] items;

    DuanXunSelectListener(DuanXunActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.aimText.setText(items[position]);
        activity.optionPicker.dismiss();
    }
}
