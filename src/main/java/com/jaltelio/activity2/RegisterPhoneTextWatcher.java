/*
 * Formats the phone field in groups of 3, 4 and 4 digits. A space is inserted or dropped when the
 * text length reaches 4 or 9.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPhoneTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	RegisterPhoneTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String phoneNumber = s.toString();
		int length = phoneNumber.length();
		
		// At length 4, a trailing space is what remains after deleting the digit that followed it,
		// so the space is removed. Otherwise a space goes before the fourth character, so "1381"
		// becomes "138 1".
		if (length==4) {
			if (phoneNumber.substring(3).equals(new String(" "))) {
				phoneNumber=phoneNumber.substring(0, 3);
				// setText calls this watcher again. The new length, 3 or 5, matches neither
				// branch, so the re-entry stops there.
				activity.phoneEdit.setText(phoneNumber);
				activity.phoneEdit.setSelection(phoneNumber.length());
			} else {
				phoneNumber=phoneNumber.substring(0, 3)+" "+phoneNumber.substring(3);
				activity.phoneEdit.setText(phoneNumber);
				activity.phoneEdit.setSelection(phoneNumber.length());
			}
		}
		
		// Length 9 handles the second space the same way: "138 12345" becomes "138 1234 5", and a
		// trailing space is dropped to leave 8 characters.
		if (length==9) {
			if (phoneNumber.substring(8).equals(new String(" "))) {
				phoneNumber=phoneNumber.substring(0, 8);
				activity.phoneEdit.setText(phoneNumber);
				activity.phoneEdit.setSelection(phoneNumber.length());
				
			} else {
				phoneNumber=phoneNumber.substring(0, 8)+" "+phoneNumber.substring(8);
				activity.phoneEdit.setText(phoneNumber);
				activity.phoneEdit.setSelection(phoneNumber.length());
			}
		}
	}

	@Override	
	public void afterTextChanged(Editable s) {
		
	}
}
