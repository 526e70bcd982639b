/*
 * Handles a pick in AddAimActivity's action sheet: the tapped option becomes both the shown name
 * and selectedTarget, then the sheet closes. The index i must fall within the options array passed
 * in.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class AddAimSelectListener implements ActionSheetDialog.ItemClickListener {
    final AddAimActivity activity;
    private final String[] options;

    AddAimSelectListener(AddAimActivity addAimActivity, String[] items) {
        activity = addAimActivity;
        options = items;
    }

    @Override
    public void onItemClick(View view, int i) {
        activity.nameText.setText(options[i]);
        activity.selectedTarget = options[i];
        activity.optionPicker.dismiss();
    }
}
