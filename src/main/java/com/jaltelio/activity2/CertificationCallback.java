/*
 * Shows the user's certification state in MonthAimActivity1's side image, based on the server
 * response. Only a 40000 code changes the image. A parsed ispass of "2" selects the yirenzheng
 * drawable, and the other branches set weirenzheng. A failure or any other code leaves the image
 * as it was.
 */
package com.jaltelio.activity2;

import android.content.Context;

import com.jaltelio.entitys.beans.IsPassBean;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.JsonUtils;

class CertificationCallback extends ProgressHttpClient {
	final MonthAimActivity1 activity;

	CertificationCallback(MonthAimActivity1 activity, Context context, String url) {
		super(context, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		ResBean bean = JsonUtils.parseObject(t, ResBean.class);
		if ("40000".equals(bean.getCode())) {
			IsPassBean isPassBean = JsonUtils.parseObject(bean.getResobj(), IsPassBean.class);
			// Example: ispass "2" shows yirenzheng, while "1", "3" or any other value ends on
			// weirenzheng.
			if ("1".equals(isPassBean.getIspass())) {
				activity.sideIsPassImage.setImageResource(R.drawable.weirenzheng);
			} else if ("2".equals(isPassBean.getIspass())) {
				activity.sideIsPassImage.setImageResource(R.drawable.yirenzheng);
			} else if ("3".equals(isPassBean.getIspass())) {
				activity.sideIsPassImage.setImageResource(R.drawable.weirenzheng);
			} else if ("4".equals(isPassBean)) {
				activity.sideIsPassImage.setImageResource(R.drawable.weirenzheng);
			} else {
				activity.sideIsPassImage.setImageResource(R.drawable.weirenzheng);
			}
		}
	}

	@Override
	public void onFailure() {
	}
}
