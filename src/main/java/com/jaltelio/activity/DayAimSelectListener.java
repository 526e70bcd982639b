/*
 * Saves the chosen daily visit target from an action sheet: it shows the value, writes it as a
 * DayAimEntity keyed by QiDianApplication.appId, caches it on the activity and closes the dialog.
 */
package com.jaltelio.activity;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.util.TextUtil;
import com.jaltelio.view.ActionSheetDialog;

class DayAimSelectListener implements ActionSheetDialog.ItemClickListener {
	final XiTongSheZhiActivity activity;
	private final String[] items;

	DayAimSelectListener(XiTongSheZhiActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(View v, int position) {
		DayAimEntity dayAimEntity = new DayAimEntity();
		dayAimEntity.setId(QiDianApplication.appId);
		dayAimEntity.setInitvisitnum(items[position]);
		activity.initFlText.setText(items[position]);
		try {
			if (activity.dayAim == null) {
				activity.dayAim = new DayAimEntity();
			}
			// A non-empty initvisitnum on the cached entity means a row already exists, so only
			// that column is updated; otherwise a new row is saved.
			if (TextUtil.isNotEmpty(activity.dayAim.getInitvisitnum())) {
				QiDianApplication.dbUtils.update(dayAimEntity, "initvisitnum");
			} else {
				QiDianApplication.dbUtils.save(dayAimEntity);
			}
			// Reached only when the write did not throw; on DbException the text view shows the
			// new value while dayAim keeps the old one.
			activity.dayAim = dayAimEntity;
		} catch (DbException e) {
			e.printStackTrace();
		}
		// The dialog is dismissed whether or not the write succeeded.
		activity.selectDialog.dismiss();
	}
}
