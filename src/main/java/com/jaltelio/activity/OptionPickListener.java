package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.OptionPickerDialog;

/**
 * Shows the picked new-customer count in addCustomerValue and closes the picker. position must index into options.
 */
class OptionPickListener implements OptionPickerDialog.OnOptionPickListener {
    private final String[] options;
    final WenJuanActivity activity;

    OptionPickListener(WenJuanActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onOptionPicked(View view, int position) {
        this.activity.addCustomerValue.setText(this.options[position]);
        this.activity.pickerDialog.dismiss();
    }
}
