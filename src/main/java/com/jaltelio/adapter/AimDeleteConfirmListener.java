/*
 * Runs after the user confirms a target deletion: it closes the dialog, then asks MainAdapter to
 * delete the aim, reaching the adapter through the click listener that built it.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.view.CustomDialogView;

class AimDeleteConfirmListener implements View.OnClickListener {
	final AimDeleteClickListener holder;
	private final CustomDialogView dialog;
	private final DayAimEntity aim;

	AimDeleteConfirmListener(AimDeleteClickListener holder, CustomDialogView dialog, DayAimEntity aim) {
		this.holder = holder;
		this.dialog = dialog;
		this.aim = aim;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismissDialog();
		this.holder.adapter.deleteAim(this.aim);
	}
}
