/*
 * Watches the last verification-code field. Once it holds text, codeFour is made non-focusable;
 * unlike the earlier watchers, it passes focusability to no other field.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

class CodeInputWatcherFourth implements TextWatcher {
	final RegisterInputYzmActivity activity;
	private CharSequence text;
	
	CodeInputWatcherFourth(RegisterInputYzmActivity activity) { 
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text=s;
		if (text.length()>0) {
			activity.codeFour.setFocusable(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
