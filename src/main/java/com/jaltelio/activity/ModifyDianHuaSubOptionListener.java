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
    public void onItemSelected(View view, int position) {
        this.activity.subOptionText.setText(this.options[position]);
        // Runs after subOptionText is updated, so onSelectionChanged sees the new text; the sheet
        // closes last.
        this.activity.onSelectionChanged();
        this.activity.actionSheetDialog.close();
    }
}
