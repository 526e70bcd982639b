/*
 * Watches the second verification-code field. Once it holds any text, focusability moves from
 * codeTwo to codeThree. Emptying the field again does not move it back.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

class CodeInputWatcherSecond implements TextWatcher {
	final RegisterInputYzmActivity activity;
	private CharSequence text;
	
	CodeInputWatcherSecond(RegisterInputYzmActivity activity) { 
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text=s;
		if (text.length()>0) {
			activity.codeTwo.setFocusable(false);
			activity.codeThree.setFocusable(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
