/*
 * Applies a pick from ModifyDianHuaActivity's option sheet. The chosen string is written to
 * aimText first, so both updateFypVisibility and updateIntroduceVisibility see it; the dialog is
 * dismissed last.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyDianHuaFirstPickListener implements ActionSheetDialog.ItemClickListener {
    final ModifyDianHuaActivity activity;
    private final String[] items;

    ModifyDianHuaFirstPickListener(ModifyDianHuaActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.aimText.setText(this.items[position]);
        activity.updateFypVisibility();
        activity.updateIntroduceVisibility();
        activity.optionDialog.dismiss();
    }
}
