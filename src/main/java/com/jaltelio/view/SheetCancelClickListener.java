/*
 * Only dismisses the dialog it holds; no listener is told, so cancelling reports nothing.
 */
package com.jaltelio.view;

import android.view.View;

// 取消按钮: 关闭对话框
class SheetCancelClickListener implements View.OnClickListener {
	private final QDDialog qdDialog;

	SheetCancelClickListener(QDDialog qdDialog) {
		this.qdDialog = qdDialog;
	}

	@Override
	public void onClick(View v) {
		qdDialog.dismiss();
	}
}
