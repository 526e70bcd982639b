/*
 * Keeps the customer picker in step with its search box: typing hides listLayout, shows
 * searchListView and calls searchCustomers, emptying the box restores listLayout, and clearImage
 * is visible only while there is text.
 */
package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SelectedCustomerSearchWatcher implements TextWatcher {
    final SelectedCustomerActivity activity;

    SelectedCustomerSearchWatcher(SelectedCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the first keystroke of a search swaps the views; later keystrokes find listLayout
        // already GONE.
        if (activity.listLayout.getVisibility() == View.VISIBLE) {
            activity.searchListView.setVisibility(View.VISIBLE);
            activity.listLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // clearImage's visibility follows the text length after every edit.
        if (s.length() == 0) {
            activity.clearImage.setVisibility(View.GONE);
        } else {
            activity.clearImage.setVisibility(View.VISIBLE);
        }

        if (s.length() > 0) {
            activity.searchCustomers(s.toString());
        } else {
            // An empty query brings back the full list instead of searching for an empty string.
            activity.searchListView.setVisibility(View.GONE);
            activity.listLayout.setVisibility(View.VISIBLE);
        }
    }
}
