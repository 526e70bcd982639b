package com.jaltelio.activity;

import android.util.Log;
import android.view.View;

import com.jaltelio.view.ChoiceDialog;

/**
 * Only position 0 acts: it opens NewCustomerActivity. Other positions leave the dialog open.
 */
class DuanXunItemClickListener implements ChoiceDialog.ListSelectListener {
    final DuanXunActivity activity;

    DuanXunItemClickListener(DuanXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View v, int position) {
        Log.i("DuanXunActivity", position + "<<<<<<<<<<<<<<position");
        switch (position) {
            case 0 -> {
                activity.launchActivity(NewCustomerActivity.class);
                activity.choiceDialog.dismiss();
            }
        }
    }
}
