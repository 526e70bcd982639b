package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyDuanXunOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final ModifyDuanXunActivity activity;

    ModifyDuanXunOptionListener(ModifyDuanXunActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.introduceNumberText.setText(this.options[position]);
        // Runs after introduceNumberText is set, so refreshIntroduceVisibility sees the chosen entry; position must
        // match the order of options.
        this.activity.refreshIntroduceVisibility();
        this.activity.wheelPickerDialog.dismiss();
    }
}
