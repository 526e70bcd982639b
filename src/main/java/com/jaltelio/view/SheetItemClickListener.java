/*
 * Each sheet row gets its own instance holding that row's index, and a tap forwards the view and
 * the index to the sheet.
 */
package com.jaltelio.view;

import android.view.View;

// 选项点击监听: 把点击的位置交给对话框的监听器
class SheetItemClickListener implements View.OnClickListener {
	private final ActionSheetDialog sheet;
	private final int position;

	SheetItemClickListener(ActionSheetDialog sheet, int position) {
		this.sheet = sheet;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		sheet.onItemClick(v, position);
	}
}
