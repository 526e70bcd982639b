/*
 * Click listener that closes ShenFenRenZhengActivity's pickDialog with cancel, so any cancel
 * listener set on the dialog also runs.
 */
package com.jaltelio.activity2;

import android.view.View;

/**关闭对话框事件监听器
 *  
 */
class CancelDialogClickListener implements View.OnClickListener {
	
	final ShenFenRenZhengActivity	activity;
	
	CancelDialogClickListener(ShenFenRenZhengActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickDialog.cancel();		
	}

}
