package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyMianTanThirdOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final ModifyMianTanActivity activity;

    ModifyMianTanThirdOptionListener(ModifyMianTanActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(View view, int position) {
        this.activity.thirdOptionText.setText(this.options[position]);
        // Both callbacks run after thirdOptionText is set, onSelectionChanged before
        // onOptionChanged; the sheet closes after them.
        this.activity.onSelectionChanged();
        this.activity.onOptionChanged();
        this.activity.actionSheetDialog.close();
    }
}
