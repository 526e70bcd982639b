/*
 * Applies help-question results on the help screen: code 1000 carries a QuestionBean whose HTML
 * content is rendered into contentText, code 1001 shows a network-failure toast, and other codes
 * do nothing.
 */
package com.jaltelio.activity2;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.jaltelio.entitys.beans.QuestionBean;

class HelpHandler extends Handler {
	final HelpActivity activity;

	HelpHandler(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			QuestionBean questionBean = (QuestionBean) msg.obj;
			activity.contentText.setText(Html.fromHtml(questionBean.getContent()));
			break;
		case 1001:
			activity.showToast(activity.logTag, "请求网络失败");
			break;
		default:
			break;
		}
	}
}
