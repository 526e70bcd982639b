/*
 * Copies the entry picked in the action sheet into visitAim, refreshes both visibility states of
 * ModifyMianTanActivity and closes listDialog.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ModifyMianTanThirdOptionListener implements ActionSheetDialog.ItemClickListener {
    private final String[] options;
    final ModifyMianTanActivity activity;

    ModifyMianTanThirdOptionListener(ModifyMianTanActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes options directly, so the sheet must list the same array in the same
        // order.
        this.activity.visitAim.setText(this.options[position]);
        // Both callbacks run after visitAim is set, updateFypVisibility before
        // updateIntroduceVisibility; the sheet closes after them.
        this.activity.updateFypVisibility();
        this.activity.updateIntroduceVisibility();
        this.activity.listDialog.dismiss();
    }
}
