/*
 * Handles message 1003 for the account screen and ignores every other code. Only while a person is
 * logged in, it points the activity's imageFile and outputFile at per-user JPEG paths in external
 * storage, named with the person's uid. It then asks the activity to update the blurred avatar,
 * refresh the profile and load active days, in that order.
 */
package com.jaltelio.activity2;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.jaltelio.QiDianApplication;

import java.io.File;

class AccountCenterHandler extends Handler {
	final AccountCenterActivity activity;

	AccountCenterHandler(AccountCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1003:
			if (QiDianApplication.currentPerson != null) {
				activity.imageFile = new File(Environment.getExternalStorageDirectory() + "/blur-" + QiDianApplication.currentPerson.getUid() + ".jpg");
				if (activity.imageFile.exists()) {
					activity.imageFile.mkdirs();
				}
			}

			// Output file and refreshes run only when a person is logged in.
			if (QiDianApplication.currentPerson != null) {
				activity.outputFile = new File(Environment.getExternalStorageDirectory() + "/defaulblur-" + QiDianApplication.currentPerson.getUid() + ".jpg");
				activity.updateAvatarBlur();
				activity.refreshProfile();
				activity.loadActiveDays();
			}
			break;
		}
	}
}
