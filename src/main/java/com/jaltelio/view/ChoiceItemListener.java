/*
 * Adapts ActionSheetDialog's item callback to ChoiceDialog's ListSelectListener, passing view and
 * index unchanged; a null listener makes taps do nothing.
 */
package com.jaltelio.view;

import android.view.View;

// 把列表项点击转给ChoiceDialog的选择监听
class ChoiceItemListener implements ActionSheetDialog.ItemClickListener {
	private final ChoiceDialog.ListSelectListener listener;

	ChoiceItemListener(ChoiceDialog.ListSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(View v, int position) {
		if (listener != null) {
			listener.onItemSelected(v, position);
		}
	}
}
