package com.jaltelio.adapter;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.WeekAimActivity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.view.ActionSheetDialog;

/**
 * Handles a pick in the sheet opened by WeekAimAdapter's day aim picker. It closes the sheet,
 * writes the chosen string into the aim's plancomplete, persists only that column and refreshes
 * the activity list.
 */
class DayAimPlanUpdateListener implements ActionSheetDialog.ItemClickListener {

	final WeekAimAdapter adapter;

	private final ActionSheetDialog dialog;

	private final DayAimEntity aimEntity;

	private final String[] choices;

	DayAimPlanUpdateListener(WeekAimAdapter weekaimadapter,
			ActionSheetDialog actionsheetdialog, DayAimEntity dayaimentity,
			String[] choices) {
		this.adapter = weekaimadapter;
		this.dialog = actionsheetdialog;
		this.aimEntity = dayaimentity;
		this.choices = choices;
	}

	@Override
	public void onItemClick(View view, int selectedNum) {

		// Dismissing first closes the sheet even if the update below throws.
		this.dialog.dismiss();
		try {
			this.aimEntity.setPlancomplete(this.choices[selectedNum]);
			// On DbException the stack trace is printed and the list is not refreshed, though the
			// in-memory entity already holds the new value.
			QiDianApplication.dbUtils.update(this.aimEntity, "plancomplete");
			((WeekAimActivity) this.adapter.context).refreshList();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
