/*
 * Handles a pick in the DianHuaActivity choice dialog by starting a customer screen through the
 * activity's launchActivity and then closing its choiceDialog, which must already be set when a
 * selection arrives.
 */
package com.jaltelio.activity;

import android.util.Log;
import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class DianHuaItemClickListener implements ChoiceDialog.ListSelectListener {
    final DianHuaActivity activity;

    DianHuaItemClickListener(DianHuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Logs every selected position, including ones the switch ignores.
        Log.i("DianHuaActivity", new StringBuilder(String.valueOf(position)).append("<<<<<<<<<<<<<<position").toString());
        // Position 0 opens NewCustomerActivity, position 1 the customer list; each closes the dialog.
        switch (position) {
            case 0:
                this.activity.launchActivity(NewCustomerActivity.class);
                this.activity.choiceDialog.dismiss();
                break;
            case 1:
                this.activity.launchActivity(SelectedCustomerActivity.class);
                this.activity.choiceDialog.dismiss();
                break;
            // Any other position starts nothing and leaves the dialog open.
            default:
                break;
        }
    }
}
