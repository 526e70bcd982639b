/*
 * Keeps the feedback submit button in step with the text field, enabling it only when the text has
 * non-whitespace content.
 */
package com.jaltelio.fragments;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.jaltelio.qdjournal.R;

class IdeaTextWatcher implements TextWatcher {
    final IdeaFragment fragment;

    IdeaTextWatcher(IdeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the fragment's field rather than s and trims it, so spaces alone count as empty,
        // e.g. "  " leaves the button grey and unclickable.
        if (fragment.infoEditText.getText().toString().trim().length() == 0) {
            fragment.submitButton.setClickable(false);
            fragment.submitButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
        } else {
            fragment.submitButton.setClickable(true);
            fragment.submitButton.setBackgroundColor(fragment.getResources().getColor(R.color.fulijisuanqi_btn_bj));
        }
    }
}
