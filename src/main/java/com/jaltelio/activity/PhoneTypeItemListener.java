/*
 * Shows the chosen list entry in resultText, then calls updateFypVisibility after the text is set,
 * and closes choiceDialog; position must index into the items array given at construction.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class PhoneTypeItemListener implements ChoiceDialog.ListSelectListener {
    final DianHuaActivity activity;
    private final String[] items;

    PhoneTypeItemListener(DianHuaActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemSelected(View v, int position) {
        activity.resultText.setText(items[position]);
        activity.updateFypVisibility();
        activity.choiceDialog.dismiss();
    }
}
