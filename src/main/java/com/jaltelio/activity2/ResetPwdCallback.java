/*
 * Handles the reply to the new-password request from ForgetPwdSetPwdActivity. Code "40000" shows a
 * success toast and then asks the activity to log in, any other code shows a failure toast, and a
 * network failure shows its own toast.
 */
package com.jaltelio.activity2;

import android.content.Context;

import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;

class ResetPwdCallback extends ProgressHttpClient {
	final ForgetPwdSetPwdActivity activity;

	ResetPwdCallback(ForgetPwdSetPwdActivity forgetPwdSetPwdActivity, Context arg0, String arg1) {
		super(arg0, arg1);
		this.activity = forgetPwdSetPwdActivity;
	}

	@Override
	public void onSuccess(String result) {
		ResBean resBean = JsonUtils.parseObject(result, ResBean.class);
		if("40000".equals(resBean.getCode())){ 
			activity.showToast("SetPwdActivity", "密码修改成功");
			// Login starts only after the reset has succeeded, so it uses the new password.
			activity.requestLogin();
		} else {
			activity.showToast("SetPwdActivity", "密码修改失败");
		}

	}
	@Override
	public void onFailure() {
		activity.showToast("SetPwdActivity", "网络不给力……");
	}

}
