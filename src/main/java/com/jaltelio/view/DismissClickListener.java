/*
 * Click listener that dismisses the dialog of the given CustomDialogView, whichever view was
 * clicked.
 */
package com.jaltelio.view;

import android.view.View;

//关闭窗口监听
class DismissClickListener implements View.OnClickListener {
	final CustomDialogView dialogView;
	DismissClickListener(CustomDialogView dialogView){
		this.dialogView = dialogView;
	}
	@Override
	public void onClick(View v){
		dialogView.dialog.dismiss();
	}
}
