/*
 * Uses a SelectorBusinessViewXT as the dialog content; setListener passes the confirm listener on
 * to that view.
 */
package com.jaltelio.view;

import android.content.Context;

public class SelectHangyeDialogXT extends QDDialog{
	private SelectorBusinessViewXT businessView;
	public SelectHangyeDialogXT(Context context) {
		super(context);
	}

	@Override
	public void initContent() {
		// Assigned during the base constructor, so the field must stay without an initializer, or
		// it would be reset to null afterwards.
		businessView = new SelectorBusinessViewXT(context);
		dialog.setContentView(businessView);
	}
	
	public void setListener(SelectorBusinessViewXT.OnEnsureListener listener)
	{
		businessView.setEnsureBtnListener(listener);
	}
}
