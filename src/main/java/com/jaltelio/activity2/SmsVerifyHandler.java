package com.jaltelio.activity2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jaltelio.QiDianApplication;

class SmsVerifyHandler extends Handler {
	final RegisterInputYzmActivity activity;

	SmsVerifyHandler(RegisterInputYzmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages come from RegisterSmsEventHandler: arg1 holds the event, arg2 the result, and obj the
		// data.
		int event = msg.arg1;
		int result = msg.arg2;
		Object data = msg.obj;
		Log.e("event", "event=" + event);

		// result -1: completed; event 3: code submitted, event 2: code sent
		if (result == -1) {

			if (event == 3) {
				Intent intent = new Intent(activity, RegisterSetPwdActivity.class);
				QiDianApplication.addActivity(activity);
				intent.putExtra("phone", activity.phone);
				activity.startActivity(intent);

			} else if (event == 2) {
				activity.showToast("RegisterActivity", "验证码已经发送");
			} else {
				// A completed event other than 3 or 2 is also reported as a wrong code. data is
				// never read.
				activity.showToast("RegisterActivity", "验证码输入错误，请重新输入!");
			}

		} else {
			activity.showToast("RegisterActivity", "验证码输入错误，请重新输入!!");
		}
	}
}
