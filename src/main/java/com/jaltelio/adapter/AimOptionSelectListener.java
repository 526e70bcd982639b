/*
 * Handles a choice in an ActionSheetDialog picker: logs the tapped option's text, asks the owning
 * WeekAimAdapter to save the plan for that position and the index fixed at construction, then
 * closes the picker.
 */
package com.jaltelio.adapter;

import android.util.Log;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class AimOptionSelectListener implements ActionSheetDialog.ItemClickListener {
    final WeekAimAdapter owner;
    private final String[] options;
    private final int index;
    private final ActionSheetDialog picker;

    AimOptionSelectListener(WeekAimAdapter owner, String[] options, int index, ActionSheetDialog picker) {
        this.owner = owner;
        this.options = options;
        this.index = index;
        this.picker = picker;
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.i(WeekAimAdapter.TAG, options[position]);
        owner.savePlan(position, index);
        picker.dismiss();
    }
}
