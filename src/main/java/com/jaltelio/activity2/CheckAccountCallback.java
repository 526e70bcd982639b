/*
 * Checks whether an account exists for the forgot-password flow by parsing the server reply into a
 * ResBean. On success it either opens the activity's confirm dialog or shows a not-found toast,
 * and a network failure shows its own toast.
 */
package com.jaltelio.activity2;

import android.content.Context;

import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;

class CheckAccountCallback extends ProgressHttpClient {
	final ForgetPwdActivity activity;

	CheckAccountCallback(ForgetPwdActivity forgetPwdActivity, Context arg0, String arg1) {
		super(arg0, arg1);
		this.activity = forgetPwdActivity;
	}

	@Override
	public void onSuccess(String result) {
		ResBean resBean = JsonUtils.parseObject(result, ResBean.class);
		// Only the code "40000" opens the dialog. Any other code takes the toast branch, and so
		// does a null code, because the literal is the one compared.
		if("40000".equals(resBean.getCode())){ 
			activity.showConfirmDialog();
		} else {
			activity.showToast("ForgetPwdActivity", "该账户不存在，请确认后输入");
		}

	}
	@Override
	public void onFailure() {
		activity.showToast("ForgetPwdActivity", "网络不给力……");
	}

}
