/*
 * Watches the first of the four verification-code fields. Once it holds any text, focusability
 * moves from codeOne to codeTwo, which steps input along the chain. Emptying the field does not
 * restore it.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

class CodeInputWatcherFirst implements TextWatcher {
	final RegisterInputYzmActivity activity;
	private CharSequence text;
	
	CodeInputWatcherFirst(RegisterInputYzmActivity activity) { 
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text=s;
		if (text.length()>0) {
			activity.codeOne.setFocusable(false);
			activity.codeTwo.setFocusable(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
