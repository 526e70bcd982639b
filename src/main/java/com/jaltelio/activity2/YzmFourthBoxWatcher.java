/*
 * Ends the box-to-box code entry. Once the fourth box holds any text it is made unfocusable, and
 * no further box is enabled.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

class YzmFourthBoxWatcher implements TextWatcher {
	private CharSequence lastText;
	final ForgetPwdInputYzmActivity activity;

	YzmFourthBoxWatcher(ForgetPwdInputYzmActivity forgetPwdInputYzmActivity) {
		this.activity = forgetPwdInputYzmActivity;
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		lastText = paramCharSequence;
		// lastText serves only this length check; the other two TextWatcher callbacks do nothing.
		if (lastText.length() > 0) {
			activity.codeEdit4.setFocusable(false);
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
