/*
 * Routes a choice made in the activity's choiceDialog to one of two screens through
 * launchActivity.
 */
package com.jaltelio.activity;

import android.util.Log;
import android.view.View;

import com.jaltelio.view.ChoiceDialog;

/**
 * Position 0 opens NewCustomerActivity, position 1 the customer list; each closes the dialog.
 */
class DuanXunItemClickListener implements ChoiceDialog.ListSelectListener {
    final DuanXunActivity activity;

    DuanXunItemClickListener(DuanXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View v, int position) {
        // Logs each selected position before it is handled.
        Log.i("DuanXunActivity", position + "<<<<<<<<<<<<<<position");
        // Any other position does nothing, and the dialog then stays open.
        switch (position) {
            case 0 -> {
                activity.launchActivity(NewCustomerActivity.class);
                activity.choiceDialog.dismiss();
            }
            case 1 -> {
                activity.launchActivity(SelectedCustomerActivity.class);
                activity.choiceDialog.dismiss();
            }
        }
    }
}
