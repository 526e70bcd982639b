/*
 * Watches the third verification-code field. Once it holds any text, focusability moves from
 * codeThree to codeFour. Emptying the field again does not move it back.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

class CodeInputWatcherThird implements TextWatcher {
	final RegisterInputYzmActivity activity;
	private CharSequence text;
	
	CodeInputWatcherThird(RegisterInputYzmActivity activity) { 
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text=s;
		if (text.length()>0) {
			activity.codeThree.setFocusable(false);
			activity.codeFour.setFocusable(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
