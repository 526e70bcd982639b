/*
 * Keeps the address-sorted customer screen in step with its search box: typing swaps the normal
 * list for a search result list and runs searchCustomers, emptying the box swaps back, and the
 * clear button is shown only while there is text.
 */
package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddressSearchWatcher implements TextWatcher {
    final SortByAddress2Activity activity;

    AddressSearchWatcher(SortByAddress2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The first keystroke of a search hides listLayout and shows searchListView; later
        // keystrokes find listLayout already GONE and change nothing here.
        if (activity.listLayout.getVisibility() == View.VISIBLE) {
            activity.searchListView.setVisibility(View.VISIBLE);
            activity.listLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button follows the text length on every edit, including edits made by the
        // clear button itself.
        if (s.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }

        if (s.length() > 0) {
            activity.searchCustomers(s.toString());
        } else {
            // An emptied box restores the normal list instead of searching for an empty string.
            activity.searchListView.setVisibility(View.GONE);
            activity.listLayout.setVisibility(View.VISIBLE);
        }
    }
}
