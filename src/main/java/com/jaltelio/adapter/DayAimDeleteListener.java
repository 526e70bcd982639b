/*
 * Click handler for a day aim's delete button. It opens a confirmation dialog and gives itself,
 * the dialog and the aim to DayAimDeleteConfirmListener, so nothing is removed until the user
 * confirms.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.view.CustomDialogView;

class DayAimDeleteListener implements View.OnClickListener {

	final WeekAimAdapter adapter;

	private final DayAimEntity aimEntity;

	DayAimDeleteListener(WeekAimAdapter weekaimadapter,
			DayAimEntity dayaimentity) {
		this.adapter = weekaimadapter;
		this.aimEntity = dayaimentity;
	}

	@Override
	public void onClick(View v) {

		CustomDialogView dialog = new CustomDialogView(this.adapter.context);
		dialog.showDialog("提示", "确定删除该目标？", new DayAimDeleteConfirmListener(
				this, dialog, this.aimEntity));
	}

}
