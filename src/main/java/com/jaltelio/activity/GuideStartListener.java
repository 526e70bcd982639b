/*
 * Sends a click on the last guide page to GuideActivity.finishGuide.
 */
package com.jaltelio.activity;

import android.view.View;

/**
 * 引导最后一页的按钮: 结束引导。
 */
class GuideStartListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideStartListener(GuideActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finishGuide();
	}
}
