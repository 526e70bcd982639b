/*
 * Checks whether a phone number is already registered, for RegisterActivity. A 40000 code means
 * the account exists, so a toast refuses a repeat registration. Any other code opens the confirm
 * dialog to continue, and a network failure shows a toast.
 */
package com.jaltelio.activity2;

import android.content.Context;

import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;

class RegisterAccountCallback extends ProgressHttpClient {
	final RegisterActivity activity;

	RegisterAccountCallback(RegisterActivity activity, Context context, String url) {
		super(context, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		ResBean bean = JsonUtils.parseObject(result, ResBean.class);
		if ("40000".equals(bean.getCode())) {
			activity.showToast("RegisterActivity1", "该账户已存在，不能重复注册");
		} else {
			activity.showConfirmDialog();
		}
	}

	@Override
	public void onFailure() {
		activity.showToast("RegisterActivity1", "网络不给力……");
	}
}
