package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class DianHuaOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final DianHuaActivity activity;

    DianHuaOptionListener(DianHuaActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.fypText.setText(this.options[position]);
        // Runs after fypText is set, so updateFypVisibility sees the chosen entry; position must
        // match the order of options.
        this.activity.updateFypVisibility();
        this.activity.optionPicker.dismiss();
    }
}
