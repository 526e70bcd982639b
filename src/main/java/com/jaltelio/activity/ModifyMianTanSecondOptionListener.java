package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyMianTanSecondOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final ModifyMianTanActivity activity;

    ModifyMianTanSecondOptionListener(ModifyMianTanActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.fypValue.setText(this.options[position]);
        // Runs after fypValue is set, so updateFypVisibility sees the chosen entry;
        // position must match the order of options.
        this.activity.updateFypVisibility();
        this.activity.listDialog.dismiss();
    }
}
