package com.jaltelio.activity2;

import android.os.Bundle;

/**
 * Holds the bundle and, when run, hands it with a fresh ShareListener to tencentApi.shareToQQ.
 */
class MonthAimShareRunnable implements Runnable {
	final MonthAinShareActivity activity;
	private final Bundle bundle;

	MonthAimShareRunnable(MonthAinShareActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		activity.tencentApi.shareToQQ(activity, bundle, activity.new ShareListener());
	}
}
