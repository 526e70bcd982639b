/*
 * Formats the phone field of ForgetPwdActivity as 3-4-4 digits split by spaces. It adds a space as
 * the text reaches 4 or 9 characters, and removes it when deleting back to that length. The caret
 * is always put at the end.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号码格式处理(3-4-4空格间隔)
 *  
 */
class PhoneSpacingWatcher implements TextWatcher {
	
	final ForgetPwdActivity	activity;
	
	PhoneSpacingWatcher(ForgetPwdActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String currentString = s.toString();
		int length = currentString.length();
		
		// At length 4 the 4th character decides. Typing "1381" gives "138 1". Deleting from "138
		// 1" leaves "138 ", whose trailing space is dropped to give "138".
		if (length == 4) {
			if (currentString.substring(3).equals(new String(" "))) {
				currentString = currentString.substring(0, 3);
				// setText calls this watcher again, but the new lengths, 3 or 5, match neither
				// check, so it stops.
				activity.phoneEditText.setText(currentString);
				activity.phoneEditText.setSelection(currentString.length());
			} else {
				currentString = currentString.substring(0, 3) + " " + currentString.substring(3);
				activity.phoneEditText.setText(currentString);
				activity.phoneEditText.setSelection(currentString.length());
			}
		} 
		// Same rule at the second gap: typing onto "138 1234" gives "138 1234 5", and deleting
		// back to "138 1234 " gives "138 1234".
		if (length == 9) {
			if (currentString.substring(8).equals(new String(" "))) {
				currentString = currentString.substring(0, 8);
				activity.phoneEditText.setText(currentString);
				activity.phoneEditText.setSelection(currentString.length());
			} else {
				currentString = currentString.substring(0, 8) + " " + currentString.substring(8);
				activity.phoneEditText.setText(currentString);
				activity.phoneEditText.setSelection(currentString.length());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before, int count) { }

	@Override
	public void afterTextChanged(Editable s) { }

}//end class PhoneSpacingWatcher
