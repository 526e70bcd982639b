/*
 * Runnable whose run does nothing; it only keeps a reference to the activity.
 */
package com.jaltelio.activity;

class EmptyRunnable implements Runnable {
	final TuiJianHaoYouActivity activity;

	EmptyRunnable(TuiJianHaoYouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
