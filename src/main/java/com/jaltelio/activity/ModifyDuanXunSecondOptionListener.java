package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyDuanXunSecondOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final ModifyDuanXunActivity activity;

    ModifyDuanXunSecondOptionListener(ModifyDuanXunActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes options directly; unlike the first option, no refreshIntroduceVisibility
        // follows, and the sheet just closes.
        this.activity.aheadOfTimeText.setText(this.options[position]);
        this.activity.wheelPickerDialog.dismiss();
    }
}
