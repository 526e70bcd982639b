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
        // Only position 0 is handled: it opens NewCustomerActivity and closes the dialog. Any
        // other position leaves the dialog open.
        switch (position){
            case 0:
                activity.openPickerActivity(NewCustomerActivity.class);
                activity.popupDialog.dismiss();
                break;
        }
    }
}
