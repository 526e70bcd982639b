/*
 * Uses a SelectorBusinessView as the dialog content; setListener passes the confirm listener on to
 * that view.
 */
package com.jaltelio.view;

import android.content.Context;

public class SelectHangyeDialog extends QDDialog{
	private SelectorBusinessView businessView;
	public SelectHangyeDialog(Context context) {
		super(context);
	}

	@Override
	public void initContent() {
		// Assigned during the base constructor, so the field must stay without an initializer, or
		// it would be reset to null afterwards.
		businessView = new SelectorBusinessView(context);
		dialog.setContentView(businessView);
	}
	
	public void setListener(SelectorBusinessView.OnEnsureListener listener)
	{
		businessView.setEnsureBtnListener(listener);
	}
}
