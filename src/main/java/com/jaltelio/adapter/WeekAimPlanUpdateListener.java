package com.jaltelio.adapter;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.WeekAimActivity;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.view.ActionSheetDialog;

/**
 * Handles a pick in the sheet opened by WeekAimAdapter's week aim picker. It closes the sheet,
 * stores the chosen string in plancomplete and persists only that column.
 */
class WeekAimPlanUpdateListener implements ActionSheetDialog.ItemClickListener {

	final WeekAimAdapter adapter;

	private final ActionSheetDialog dialog;

	private final WeekAimEntity aimEntity;

	private final String[] choices;

	WeekAimPlanUpdateListener(WeekAimAdapter weekaimadapter,
			ActionSheetDialog actionsheetdialog, WeekAimEntity weekaimentity,
			String[] choices) {
		this.adapter = weekaimadapter;
		this.dialog = actionsheetdialog;
		this.aimEntity = weekaimentity;
		this.choices = choices;
	}

	@Override
	public void onItemClick(View view, int selectedNum) {

		this.dialog.dismiss();
		try {
			// If the update throws DbException, the trace is printed. The list is still refreshed
			// below, unlike in the day aim version, while the in-memory entity already holds the
			// new value.
			this.aimEntity.setPlancomplete(this.choices[selectedNum]);
			QiDianApplication.dbUtils.update(this.aimEntity, "plancomplete");
		} catch (DbException e) {
			e.printStackTrace();
		}
		((WeekAimActivity) this.adapter.context).refreshList();
	}

}
