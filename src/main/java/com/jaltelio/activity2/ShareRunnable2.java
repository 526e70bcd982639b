package com.jaltelio.activity2;

import android.os.Bundle;

class ShareRunnable2 implements Runnable {
	final WeekAimShareActivity	activity;
	private final Bundle	params;
	
	ShareRunnable2(WeekAimShareActivity activity, Bundle bundle){
		this.activity = activity;
		params = bundle;
	}
	
	@Override
	public void run() {
		// Passes the stored params, with a new ShareUiListener, to tencentAuth.a.
		activity.tencentAuth.a(activity, params, activity.new ShareUiListener());
	}

}//end class ShareRunnable2
