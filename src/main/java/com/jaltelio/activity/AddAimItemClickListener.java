/*
 * Handles a pick in an ActionSheetDialog for AddAimActivity. It dismisses the activity's
 * optionPicker, then writes the chosen string from items into valueText.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class AddAimItemClickListener implements ActionSheetDialog.ItemClickListener {
    final AddAimActivity activity;
    private final String[] items;

    AddAimItemClickListener(AddAimActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.optionPicker.dismiss();
        activity.valueText.setText(this.items[position]);
    }
}
