/*
 * Steps entry forward from the second code box. When it holds any text, it is made unfocusable and
 * the third box focusable, continuing the chain that the first box's watcher starts.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

class YzmSecondBoxWatcher implements TextWatcher {
	private CharSequence lastText;
	final ForgetPwdInputYzmActivity activity;

	YzmSecondBoxWatcher(ForgetPwdInputYzmActivity forgetPwdInputYzmActivity) {
		this.activity = forgetPwdInputYzmActivity;
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		lastText = paramCharSequence;
		// Any length above zero moves the flags, and deleting the text afterwards does not undo
		// them.
		if (lastText.length() > 0) {
			activity.codeEdit2.setFocusable(false);
			activity.codeEdit3.setFocusable(true);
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
