/*
 * Passes SMS SDK callbacks on to ForgetPwdInputYzmActivity's handler. It packs event, result and
 * data into one Message, which YzmHandler unpacks.
 */
package com.jaltelio.activity2;

import android.os.Message;

import cn.smssdk.EventHandler;

class ForgetPwdSmsEventHandler extends EventHandler {
	final ForgetPwdInputYzmActivity activity;

	ForgetPwdSmsEventHandler(ForgetPwdInputYzmActivity forgetPwdInputYzmActivity) {
		this.activity = forgetPwdInputYzmActivity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		Message m = new Message();
		m.arg1 = event;
		m.arg2 = result;
		m.obj = data;
		// Sending through the handler makes handleMessage run on the handler's looper thread
		// rather than in this callback.
		activity.handler.sendMessage(m);
	}
}
