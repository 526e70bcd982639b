/*
 * Writes the selected list entry into resultText and closes choiceDialog; position indexes the
 * items array given at construction and must be within its bounds.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class DuanXunTypeListener implements ChoiceDialog.ListSelectListener {
    final DuanXunActivity activity;
    private final String[] items;

    DuanXunTypeListener(DuanXunActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemSelected(View v, int position) {
        activity.resultText.setText(items[position]);
        activity.choiceDialog.dismiss();
    }
}
