/*
 * Applies a pick from ModifyDianHuaActivity's second option sheet. The chosen string goes into
 * introduceCountText, only updateIntroduceVisibility runs afterwards, and the dialog is dismissed
 * last.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyDianHuaSecondPickListener implements ActionSheetDialog.ItemClickListener {
    final ModifyDianHuaActivity activity;
    private final String[] items;

    ModifyDianHuaSecondPickListener(ModifyDianHuaActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.introduceCountText.setText(this.items[position]);
        activity.updateIntroduceVisibility();
        activity.optionDialog.dismiss();
    }
}
