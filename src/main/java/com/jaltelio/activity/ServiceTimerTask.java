package com.jaltelio.activity;

import android.util.Log;

import java.util.TimerTask;

/**
 * MyService's timer task: counts its runs in the service's counter and logs each one.
 */
class ServiceTimerTask extends TimerTask {
	final MyService service;

	ServiceTimerTask(MyService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.counter++;
		Log.e(">>>>>>>>>", "counter " + service.counter);
	}
}
