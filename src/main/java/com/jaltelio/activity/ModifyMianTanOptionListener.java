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
    public void onItemClick(View view, int position) {
        this.activity.introduceNumber.setText(this.options[position]);
        // Only updateIntroduceVisibility runs here, not updateFypVisibility, after introduceNumber holds the
        // chosen entry; the sheet closes last.
        this.activity.updateIntroduceVisibility();
        this.activity.listDialog.dismiss();
    }
}
