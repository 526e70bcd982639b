/*
 * Puts the relation chosen in an action sheet into the add-family screen's relation text and
 * closes the sheet; the index i must fall within the options array.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class FamilySelectListener implements ActionSheetDialog.ItemClickListener {
    final KeHuAddFamilyActivity activity;
    private final String[] options;

    FamilySelectListener(KeHuAddFamilyActivity keHuAddFamilyActivity, String[] items) {
        activity = keHuAddFamilyActivity;
        options = items;
    }

    @Override
    public void onItemClick(View view, int i) {
        activity.relationText.setText(options[i]);
        activity.optionDialog.dismiss();
    }
}
