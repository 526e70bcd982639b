/*
 * Reacts to a pick in the ModifyDuanXunActivity choice dialog: position 0 opens
 * NewCustomerActivity and position 1 SelectedCustomerActivity, both through startPickerActivity,
 * and optionDialog is then closed.
 */
package com.jaltelio.activity;

import android.util.Log;
import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class ModifyDuanXunTypeListener implements ChoiceDialog.ListSelectListener {
    final ModifyDuanXunActivity activity;

    ModifyDuanXunTypeListener(ModifyDuanXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Logged before the switch, so ignored positions are still recorded.
        Log.i("DuanXunActivity", new StringBuilder(String.valueOf(position)).append("<<<<<<<<<<<<<<position").toString());
        switch (position) {
            case 0:
                this.activity.startPickerActivity(NewCustomerActivity.class);
                this.activity.optionDialog.dismiss();
                break;
            case 1:
                this.activity.startPickerActivity(SelectedCustomerActivity.class);
                this.activity.optionDialog.dismiss();
                break;
            // Other positions leave the dialog open.
            default:
                break;
        }
    }
}
