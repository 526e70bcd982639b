package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyDianHuaSubOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final ModifyDianHuaActivity activity;

    ModifyDianHuaSubOptionListener(ModifyDianHuaActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.fypText.setText(this.options[position]);
        // Runs after fypText is updated, so updateFypVisibility sees the new text; the sheet
        // closes last.
        this.activity.updateFypVisibility();
        this.activity.optionDialog.dismiss();
    }
}
