/*
 * Reacts to a pick in the ModifyMianTanActivity popup dialog: position 0 opens NewCustomerActivity
 * and position 1 SelectedCustomerActivity, each through openActivityForResult, and popupDialog is
 * then closed.
 */
package com.jaltelio.activity;

import android.util.Log;
import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class MianTanTypeListener implements ChoiceDialog.ListSelectListener {
    final ModifyMianTanActivity activity;

    MianTanTypeListener(ModifyMianTanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Logged before the switch, so ignored positions are still recorded.
        Log.i("MianTanActivity", new StringBuilder(String.valueOf(position)).append("<<<<<<<<<<<<<<position").toString());
        switch (position) {
            case 0:
                this.activity.openActivityForResult(NewCustomerActivity.class);
                this.activity.popupDialog.dismiss();
                break;
            case 1:
                this.activity.openActivityForResult(SelectedCustomerActivity.class);
                this.activity.popupDialog.dismiss();
                break;
            // Other positions leave the dialog open.
            default:
                break;
        }
    }
}
