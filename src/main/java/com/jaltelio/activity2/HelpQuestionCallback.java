/*
 * Turns the help-question HTTP reply into messages for HelpActivity's handler. A ResBean with code
 * "40000" has its resobj parsed into a QuestionBean and sent as message 1000. Any other code, and
 * onFailure, send 1001, so both paths end in the same failure toast.
 */
package com.jaltelio.activity2;

import android.content.Context;
import android.os.Message;

import com.jaltelio.entitys.beans.QuestionBean;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.util.JsonUtils;

class HelpQuestionCallback extends ProgressHttpClient {
	final HelpActivity activity;

	HelpQuestionCallback(HelpActivity activity, Context context, String url) {
		super(context, url);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		ResBean bean = JsonUtils.parseObject(content.toString(), ResBean.class);
		// Comparing from the literal sends a null code to the 1001 branch instead of throwing.
		if ("40000".equals(bean.getCode())) {
			QuestionBean questionBean = JsonUtils.parseObject(bean.getResobj(), QuestionBean.class);
			Message msg = Message.obtain();
			msg.what = 1000;
			msg.obj = questionBean;
			activity.handler.sendMessage(msg);
		} else {
			activity.handler.sendEmptyMessage(1001);
		}
	}

	@Override
	public void onFailure() {
		activity.handler.sendEmptyMessage(1001);
	}
}
