/*
 * Runnable that hands a prepared share Bundle to the activity's shareApi, with a new ShareListener
 * inner instance receiving the outcome.
 */
package com.jaltelio.activity;

import android.os.Bundle;

class BundleRunnable implements Runnable {
	final TuiJianHaoYouActivity activity;
	private final Bundle bundle;

	BundleRunnable(TuiJianHaoYouActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		activity.shareApi.shareToQQ(activity, bundle, activity.new ShareListener());
	}

}
