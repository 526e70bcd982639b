/*
 * Drives the once-per-second countdown on the get-code button by reposting itself through the
 * activity's handler.
 */
package com.jaltelio.activity2;

class RegisterCountdownRunnable implements Runnable {
	final RegisterInputYzmActivity activity;

	RegisterCountdownRunnable(RegisterInputYzmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// timerRunning true here means the count reached zero on the last tick, so the count is
		// reset to 60, the button is re-enabled, and nothing is reposted. Example: from 60, the
		// button shows 59s down to 0s, and one second later it resets.
		if (activity.timerRunning) {
			activity.countdownSeconds = 60;
			activity.timerRunning = false;
			activity.getCodeButton.setText("再次获取");
			activity.getCodeButton.setEnabled(true);

		} else {
			activity.countdownSeconds--;
			activity.getCodeButton.setText("获取验证码（" + activity.countdownSeconds + "s）");
			if (activity.countdownSeconds == 0) {
				activity.timerRunning = true;
			}
			activity.handler.postDelayed(this, 1000);
		}
	}
}
