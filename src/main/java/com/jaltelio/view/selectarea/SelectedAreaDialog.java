package com.jaltelio.view.selectarea;

import android.content.Context;

import com.jaltelio.view.QDDialog;

/**
 * Bottom dialog holding a SelectAreaView; the listener closes it when an area is chosen.
 */
public class SelectedAreaDialog extends QDDialog {
	// Assigned in initContent, which runs inside super(): no initializer here.
	private SelectAreaView areaView;

	public SelectedAreaDialog(Context context) {
		super(context);
	}

	@Override
	public void initContent() {
		areaView = new SelectAreaView(context);
		dialog.setContentView(areaView);
	}

	public void setOnSelectListener(SelectAreaView.OnAreaSelectListener listener) {
		areaView.setOnAreaSelectListener(listener);
	}
}
