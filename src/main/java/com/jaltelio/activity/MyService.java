/*
 * Background service that, once created, runs a ServiceTimerTask 5 seconds later and then every
 * 500 ms on the Timer's own thread until onDestroy cancels the Timer; binding is not offered, as
 * onBind returns null.
 */
package com.jaltelio.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class MyService extends Service{

	int counter = 0;
	private Timer timer = new Timer();
	private TimerTask timerTask;

	@Override
	public IBinder onBind(Intent intent) {
		Log.e(">>>>>>>>>", "onBind");
		return null;

	}

	@Override
	public void onCreate() {
		super.onCreate();
		timerTask = new ServiceTimerTask(this);
		timer.schedule(timerTask, 5000,500);
	}

	@Override
	public void onDestroy() {
		Log.e(">>>>>>>>>", "onDestroy");
		// Cancelling stops further runs of the task; without it the task would keep firing after
		// the service is destroyed.
		timer.cancel();
		super.onDestroy();
	
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e(">>>>>>>>>", "onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}
}
