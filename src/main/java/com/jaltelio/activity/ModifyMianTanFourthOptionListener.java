/*
 * Puts the option picked in the action sheet into aheadOfTimeValue and closes the listDialog of
 * ModifyMianTanActivity.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyMianTanFourthOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final ModifyMianTanActivity activity;

    ModifyMianTanFourthOptionListener(ModifyMianTanActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(View view, int position) {
        // No visibility update follows this pick; position must match the order of options.
        this.activity.aheadOfTimeValue.setText(this.options[position]);
        this.activity.listDialog.dismiss();
    }
}
