/*
 * Steps entry forward from the third code box. When it holds any text, it is made unfocusable and
 * the fourth box focusable, whose own watcher then ends the chain.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

class YzmThirdBoxWatcher implements TextWatcher {
	private CharSequence lastText;
	final ForgetPwdInputYzmActivity activity;

	YzmThirdBoxWatcher(ForgetPwdInputYzmActivity forgetPwdInputYzmActivity) {
		this.activity = forgetPwdInputYzmActivity;
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		lastText = paramCharSequence;
		// Any length above zero moves the flags, and deleting the text afterwards does not undo
		// them.
		if (lastText.length() > 0) {
			activity.codeEdit3.setFocusable(false);
			activity.codeEdit4.setFocusable(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {

	}

	@Override
	public void afterTextChanged(Editable paramEditable) {

	}

}
