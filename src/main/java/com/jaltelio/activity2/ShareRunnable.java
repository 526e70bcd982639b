package com.jaltelio.activity2;

import android.os.Bundle;

/**
 * Holds the bundle and, when run, hands it with a fresh ShareUiListener to tencentApi.
 */
class ShareRunnable implements Runnable {
	final MonthAinShareActivity activity;
	private final Bundle bundle;

	ShareRunnable(MonthAinShareActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		activity.tencentApi.a(activity, bundle, activity.new ShareUiListener());
	}
}
