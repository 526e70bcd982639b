/*
 * Confirm-button handler for the account dialog. It dismisses the dialog, registers
 * ForgetPwdActivity with QiDianApplication, and opens the code-entry screen with the phone number
 * as the "phone" extra.
 */
package com.jaltelio.activity2;

import android.content.Intent;
import android.view.View;

import com.jaltelio.QiDianApplication;
import com.jaltelio.view.CustomDialogView;

class NextPhoneClickListener implements View.OnClickListener {
	private final CustomDialogView dialog;
	final ForgetPwdActivity activity;

	NextPhoneClickListener(ForgetPwdActivity registerActivity, CustomDialogView customDialog) {
		this.activity = registerActivity;
		this.dialog = customDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		Intent next = new Intent(this.activity , ForgetPwdInputYzmActivity.class);
		// Added before the next screen starts; this activity is not finished here.
		QiDianApplication.addActivity(activity);
		// phoneNumber goes through toString, so the extra is always a String.
		next.putExtra("phone", this.activity.phoneNumber.toString());
		this.activity.startActivity(next);
	}
}
