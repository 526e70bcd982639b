/*
 * Shows the user's active-day count from the server in AccountCenterActivity, and shows "0" with a
 * toast when the request fails.
 */
package com.jaltelio.activity2;

import android.content.Context;

import com.jaltelio.entitys.beans.LoginNumBean;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;

/**活跃天数回调
 */
class ActiveDaysCallback extends ProgressHttpClient {
	final AccountCenterActivity		activity;
	
	ActiveDaysCallback(AccountCenterActivity activity, Context context, String desc) {
		super(context, desc);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String arg0) {
		ResBean resBean = JsonUtils.parseObject(arg0, ResBean.class);
		// Replies with any code other than "40000" leave the text unchanged.
		if ("40000".equals(resBean.getCode())) {
			LoginNumBean loginNumBean = JsonUtils.parseObject(resBean.getResobj(), LoginNumBean.class);
			// The value is parsed to an int and printed back, so "007" shows as "7"; non-numeric
			// text throws NumberFormatException.
			int activeDays = Integer.parseInt(loginNumBean.getActiveday());
			activity.loginNumText.setText(String.valueOf(activeDays));
		} 
	}
	
	@Override
	public void onFailure() {
		activity.loginNumText.setText("0");
		activity.showToast("AccountCenterActivity", "网络不给力……");
	}

}//end class ActiveDaysCallback
