/*
 * Receives the SMS SDK results posted by ForgetPwdSmsEventHandler, reading the event from arg1 and
 * the result from arg2. It picks the next step of the forgot-password flow: move to the
 * set-password screen or show a toast.
 */
package com.jaltelio.activity2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jaltelio.QiDianApplication;

class YzmHandler extends Handler {
	final ForgetPwdInputYzmActivity activity; 
	
	YzmHandler(ForgetPwdInputYzmActivity forgetPwdInputYzmActivity) {
		this.activity = forgetPwdInputYzmActivity;
	}

	// 定义一个成员函数处理消息(获取短信)
	@Override
	public void handleMessage(Message msg) {
		int event = msg.arg1;
		int result = msg.arg2;
		Object data = msg.obj;
		Log.e("event", "event=" + event);
		// Only a result of -1 can move on: event 3 opens ForgetPwdSetPwdActivity with the phone,
		// event 2 shows a code-sent toast, and any other event shows a wrong-code toast.
		if (result == -1) {
			if (event == 3) {
				Intent next = new Intent(activity,
						ForgetPwdSetPwdActivity.class);
				// Registered with QiDianApplication before the next screen starts, as in the
				// earlier steps of this flow.
				QiDianApplication.addActivity(activity);
				next.putExtra("phone", activity.phone);
				activity.startActivity(next);
			} else if (event == 2) {
				activity.showToast(
						"RegisterActivity", "验证码已经发送");
			} else {
				activity.showToast("RegisterActivity", "验证码输入错误，请重新输入!");
			}
		} else { // 其他错误
			activity.showToast("RegisterActivity", "验证码输入错误，请重新输入!!");
		}
	}
}
