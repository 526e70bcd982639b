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
    public void onItemSelected(View view, int position) {
        this.activity.secondOptionText.setText(this.options[position]);
        // Runs after secondOptionText is set, so onSelectionChanged sees the chosen entry;
        // position must match the order of options.
        this.activity.onSelectionChanged();
        this.activity.actionSheetDialog.close();
    }
}
