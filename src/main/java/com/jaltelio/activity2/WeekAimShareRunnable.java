package com.jaltelio.activity2;

import android.os.Bundle;

class WeekAimShareRunnable implements Runnable {
	final WeekAimShareActivity	activity;
	private final Bundle	params;
	
	WeekAimShareRunnable(WeekAimShareActivity activity, Bundle bundle){
		this.activity = activity;
		params = bundle;
	}
	
	@Override
	public void run() {
		// Passes the stored params, with a new WeekAimShareListener, to tencentAuth.shareToQQ.
		activity.tencentAuth.shareToQQ(activity, params, activity.new WeekAimShareListener());
	}

}//end class WeekAimShareRunnable
