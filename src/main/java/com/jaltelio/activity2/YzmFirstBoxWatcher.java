/*
 * Steps entry forward from the first code box. As soon as this box holds any text, it is made
 * unfocusable and the second box focusable; the watchers on boxes two to four follow the same
 * pattern.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

class YzmFirstBoxWatcher implements TextWatcher {

	private CharSequence lastText;
	final ForgetPwdInputYzmActivity activity;
	YzmFirstBoxWatcher(ForgetPwdInputYzmActivity forgetPwdInputYzmActivity) {
		this.activity = forgetPwdInputYzmActivity;
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {

	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {

	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		lastText = paramCharSequence;
		// Only the focusable flags change here; focus is not requested. Later deleting the text
		// leaves both flags as they are.
		if (lastText.length() > 0) {
			activity.codeEdit1.setFocusable(false);
			activity.codeEdit2.setFocusable(true);
		}
	}

}
