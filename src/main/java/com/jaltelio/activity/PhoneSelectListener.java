package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

/**
 * Shows the picked aim, updates visibility, then closes the picker. position must
 * index into items.
 */
class PhoneSelectListener implements ActionSheetDialog.ItemClickListener {
    final DianHuaActivity activity;
    private final String[] items;

    PhoneSelectListener(DianHuaActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.aimText.setText(items[position]);
        // Runs after aimText changes, so it sees the new value.
        activity.updateFypVisibility();
        activity.optionPicker.dismiss();
    }
}
