package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyMianTanOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final ModifyMianTanActivity activity;

    ModifyMianTanOptionListener(ModifyMianTanActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(View view, int position) {
        this.activity.optionText.setText(this.options[position]);
        // Only onOptionChanged runs here, not onSelectionChanged, after optionText holds the
        // chosen entry; the sheet closes last.
        this.activity.onOptionChanged();
        this.activity.actionSheetDialog.close();
    }
}
