/*
 * Forwards SMS SDK events to the activity's handler. The event goes in arg1, the result in arg2
 * and the data in obj, so they are processed on the handler's thread.
 */
package com.jaltelio.activity2;

import android.os.Message;

import cn.smssdk.EventHandler;

class RegisterSmsEventHandler extends EventHandler {
	final RegisterInputYzmActivity activity;

	RegisterSmsEventHandler(RegisterInputYzmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		Message msg = new Message();
		msg.arg1 = event;
		msg.arg2 = result;
		msg.obj = data;
		activity.handler.sendMessage(msg);
	}
}
