/*
 * Confirm action of RegisterActivity's dialog. It dismisses the dialog, passes the activity to
 * QiDianApplication.addActivity, and opens RegisterInputYzmActivity with the phone number as the
 * "phone" extra.
 */
package com.jaltelio.activity2;

import android.content.Intent;
import android.view.View;

import com.jaltelio.QiDianApplication;
import com.jaltelio.view.CustomDialogView;

class RegisterNextClickListener implements View.OnClickListener {
	final RegisterActivity activity;
	private final CustomDialogView dialog;

	RegisterNextClickListener(RegisterActivity activity, CustomDialogView dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		Intent intent = new Intent(activity, RegisterInputYzmActivity.class);
		QiDianApplication.addActivity(activity);
		intent.putExtra("phone", activity.phoneNumber.toString());
		activity.startActivity(intent);
	}
}
