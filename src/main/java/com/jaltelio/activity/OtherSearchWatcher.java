/*
 * Keeps the customer list sorted by another field in step with its search box: typing hides
 * slideListView, shows searchList and calls searchByName, emptying the box restores slideListView,
 * and the clear button is visible only while there is text.
 */
package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class OtherSearchWatcher implements TextWatcher {
    final SortCustomerByOther activity;

    OtherSearchWatcher(SortCustomerByOther activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the first keystroke of a search swaps the views; later keystrokes find
        // slideListView already GONE.
        if (activity.slideListView.getVisibility() == View.VISIBLE) {
            activity.searchList.setVisibility(View.VISIBLE);
            activity.slideListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button's visibility follows the text length after every edit.
        if (s.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }

        if (s.length() > 0) {
            activity.searchByName(s.toString());
        } else {
            // An empty query brings back the sliding list instead of searching for an empty name.
            activity.searchList.setVisibility(View.GONE);
            activity.slideListView.setVisibility(View.VISIBLE);
        }
    }
}
