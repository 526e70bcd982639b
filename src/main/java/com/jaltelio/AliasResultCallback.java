/*
 * Receives the push SDK's result for setting an alias: code 0 only logs success, and any other
 * code posts message 4369, carrying the copied message's string payload, to the application's
 * handler with a 60,000 ms delay.
 */
package com.jaltelio;

import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasResultCallback implements TagAliasCallback {
	private final Message message;

	final AppHolder owner;

	AliasResultCallback(AppHolder owner, Message message) {
		this.owner = owner;
		// Message.obtain(message) makes a new Message copying the caller's fields, so this
		// callback holds its own payload for a later retry.
		this.message = Message.obtain(message);
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		if (code == 0) {
			Log.i("》》》》》》》》》》》》》", "设置比别名成功");
		} else {
			// Retry setting the alias after one minute
			owner.application.handler.sendMessageDelayed(owner.application.handler.obtainMessage(4369, (String) message.obj), 1000 * 60);
		}
	}

}
