package com.jaltelio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jaltelio.util.BackupUtils;

/**
 * Backs the journal and customer book of the account "uid" up to the server. Started on logout
 * (type "1") and on leaving the app (type "2"); BackupCallback stops it when the upload ends.
 */
public class BackupsService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new BackupUtils(this, intent.getStringExtra("uid"), intent.getStringExtra("type"))
				.startBackup();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
