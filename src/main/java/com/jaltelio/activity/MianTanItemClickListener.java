/*
 * Routes a choice from MianTanActivity's list dialog to a customer screen through
 * openPickerActivity, and writes the picked position to the info log first.
 */
package com.jaltelio.activity;

import android.util.Log;
import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class MianTanItemClickListener implements ChoiceDialog.ListSelectListener {
	final MianTanActivity activity;

	MianTanItemClickListener(MianTanActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onItemSelected(View view, int position) {
        Log.i("MianTanActivity", position+"<<<<<<<<<<<<<<position");
        // Position 0 opens NewCustomerActivity, position 1 the customer list; each closes the dialog.
        switch (position){
            // Positions other than 0 and 1 match no case, so nothing opens and popupDialog stays
            // shown.
            case 0:
                activity.openPickerActivity(NewCustomerActivity.class);
                activity.popupDialog.dismiss();
                break;
            case 1:
                activity.openPickerActivity(SelectedCustomerActivity.class);
                activity.popupDialog.dismiss();
                break;
        }
    }
}
