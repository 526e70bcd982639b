/*
 * Listens for child clicks in the activity's expandable list but does nothing with them.
 */
package com.jaltelio.activity;

import android.view.View;
import android.widget.ExpandableListView;

class SelectedCustomerChildClickListener implements ExpandableListView.OnChildClickListener {
    final SelectedCustomerActivity activity;

    SelectedCustomerChildClickListener(SelectedCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false reports the click as unhandled, so the list's default handling still
        // runs.
        return false;
    }
}
