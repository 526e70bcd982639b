/*
 * Posts a backup for the current user to personinfo/addData.ph as one JSON "data" parameter, with
 * no progress indicator.
 */
package com.jaltelio.utils;

import android.content.Context;
import android.os.Handler;

import com.jaltelio.QiDianApplication;
import com.jaltelio.net.ApiRequest;

public class Backup {

	Context context;

	public Backup(Context context) {
		super();
		this.context = context;
	}

	private Handler handler = new BackupHandler(this);

	private String backupData;

	final void uploadBackup() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");

		// The uid and appId go between quotes without escaping, so they must not contain quotes.
		sb.append("\"uId\":\"" + QiDianApplication.currentPerson.getUid() + "\"");
		sb.append(", \"appId\":\"" + QiDianApplication.appId + "\"");
		// backupData is inserted raw, so it must already be valid JSON.
		sb.append(",\"backup\":" + backupData);

		sb.append("}");
		ApiRequest request = new BackupRequest(this, context, "personinfo/addData.ph");
		request.setShowProgress(false);
		request.addParam("data", sb.toString());
		request.send();
	}
}
