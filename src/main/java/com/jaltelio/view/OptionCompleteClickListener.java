/*
 * Reports the wheel's current item index to the picker's listener if one is set, then dismisses
 * the picker either way.
 */
package com.jaltelio.view;

import android.view.View;

// 完成: 报告轮子中间的选项, 然后关闭
class OptionCompleteClickListener implements View.OnClickListener {
	final OptionPickerDialog picker;

	OptionCompleteClickListener(OptionPickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		if (picker.listener != null) {
			picker.listener.onOptionPicked(v, picker.wheel.getCurrentItem());
		}
		picker.dismiss();
	}
}
