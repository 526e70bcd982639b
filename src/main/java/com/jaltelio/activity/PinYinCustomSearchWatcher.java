/*
 * Switches PinYinCustomListActivity between its full list and the search results as the search
 * text changes, and shows the clear icon only while there is text.
 */
package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PinYinCustomSearchWatcher implements TextWatcher {
    final PinYinCustomListActivity activity;

    PinYinCustomSearchWatcher(PinYinCustomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            this.activity.clearImage.setVisibility(View.GONE);
        } else {
            this.activity.clearImage.setVisibility(View.VISIBLE);
        }
        if (s.length() > 0) {
            this.activity.searchCustomers(s.toString());
        } else {
            // empty query: back to the full list
            this.activity.searchListView.setVisibility(View.GONE);
            this.activity.listLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Before any edit, a visible full list is swapped for the search list, so even deleting
        // the last character briefly shows the search list until afterTextChanged restores the
        // full list.
        if (this.activity.listLayout.getVisibility() == View.VISIBLE) {
            this.activity.searchListView.setVisibility(View.VISIBLE);

            this.activity.listLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
