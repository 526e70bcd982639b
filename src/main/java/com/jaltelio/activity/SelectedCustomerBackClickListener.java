/*
 * Closes SelectedCustomerActivity when the view is tapped, which returns to the screen below it.
 */
package com.jaltelio.activity;

import android.view.View;

class SelectedCustomerBackClickListener implements View.OnClickListener {
    final SelectedCustomerActivity activity;

    SelectedCustomerBackClickListener(SelectedCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
