/*
 * Runs the resend-code countdown on ForgetPwdInputYzmActivity by reposting itself to the
 * activity's handler once a second. The activity's counting flag, countdown field and send button
 * are the state it shares with that screen.
 */
package com.jaltelio.activity2;

class ForgetPwdCountdownRunnable implements Runnable {
	final ForgetPwdInputYzmActivity activity;

	ForgetPwdCountdownRunnable(ForgetPwdInputYzmActivity forgetPwdInputYzmActivity) {
		this.activity = forgetPwdInputYzmActivity;
	}

	@Override
	public void run() {
		// Here counting being true means the count has run out: the state is reset to 60 and the
		// button re-enabled, and nothing is reposted, so the loop stops.
		if (activity.counting) {
			activity.countdown = 60; // 计时为60s
			activity.counting = false; // 停止计时，可以获取短信
			activity.sendCodeButton.setText("再次获取");
			activity.sendCodeButton.setEnabled(true);
		} else { // 进入计数状态
			activity.countdown--;
			activity.sendCodeButton.setText("获取验证码（" + activity.countdown
					+ "s）");
			// For example, countdown 1 drops to 0 and shows "0s", which sets counting, so the next
			// tick takes the reset branch.
			if (activity.countdown == 0) {
				activity.counting = true;
			}
			activity.handler.postDelayed(this, 1000);
		}
	}

}
