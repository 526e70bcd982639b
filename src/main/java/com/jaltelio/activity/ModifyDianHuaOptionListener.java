/*
 * Puts the option picked in the action sheet into aheadOfTimeText and closes the activity's
 * optionDialog.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyDianHuaOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final ModifyDianHuaActivity activity;

    ModifyDianHuaOptionListener(ModifyDianHuaActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Unlike the sub-option listener, no visibility update follows; position must match the
        // order of options.
        this.activity.aheadOfTimeText.setText(this.options[position]);
        this.activity.optionDialog.dismiss();
    }
}
