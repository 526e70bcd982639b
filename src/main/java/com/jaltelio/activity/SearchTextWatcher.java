package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Search box of SortByAddressActivity: shows the search list in place of the grouped list while
 * the box has text, and restores the grouped list when it is empty.
 */
class SearchTextWatcher implements TextWatcher {
	final SortByAddressActivity activity;

	SearchTextWatcher(SortByAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (activity.mainListLayout.getVisibility() == View.VISIBLE) {
			activity.searchListView.setVisibility(View.VISIBLE);
			activity.mainListLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.searchCustomers(s.toString());
		} else {
			activity.clearButton.setVisibility(View.GONE);
			activity.searchListView.setVisibility(View.GONE);
			activity.mainListLayout.setVisibility(View.VISIBLE);
		}
	}
}
