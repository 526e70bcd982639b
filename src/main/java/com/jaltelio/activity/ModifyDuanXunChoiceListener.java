/*
 * Copies the chosen entry from options into the remindTypeText of ModifyDuanXunActivity and closes
 * its optionDialog.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class ModifyDuanXunChoiceListener implements ChoiceDialog.ListSelectListener {
    private final String[] options;
    final ModifyDuanXunActivity activity;

    ModifyDuanXunChoiceListener(ModifyDuanXunActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // position indexes options directly, so the dialog must list the same array in the same
        // order.
        this.activity.remindTypeText.setText(this.options[position]);
        this.activity.optionDialog.dismiss();
    }
}
