package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyDuanXunThirdOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final ModifyDuanXunActivity activity;

    ModifyDuanXunThirdOptionListener(ModifyDuanXunActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.aimText.setText(this.options[position]);
        // Runs after aimText is set, so refreshIntroduceVisibility sees the chosen entry; position
        // must match the order of options.
        this.activity.refreshIntroduceVisibility();
        this.activity.wheelPickerDialog.dismiss();
    }
}
