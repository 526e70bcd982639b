package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.OptionPickerDialog;

/**
 * Shows the picked way of canvassing in aimValue and closes the picker. position must index into options.
 */
class CustomerPickListener implements OptionPickerDialog.OnOptionPickListener {
    private final String[] options;
    final WenJuanActivity activity;

    CustomerPickListener(WenJuanActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onOptionPicked(View view, int position) {
        this.activity.aimValue.setText(this.options[position]);
        this.activity.pickerDialog.dismiss();
    }
}
