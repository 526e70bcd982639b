/*
 * Handles a pick in the age option sheet of GeRenXinXiActivity. The picked option is stored as the
 * person's nianling, and only that column is saved locally. The screen is then refreshed, the data
 * synced and the dialog closed.
 */
package com.jaltelio.activity;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.view.ActionSheetDialog;

class AgeSelectListener implements ActionSheetDialog.ItemClickListener {
	final GeRenXinXiActivity activity;
	private final String options[];

	@Override
	public void onItemClick(View view, int position) {
		// personInfo is replaced by a new entity, so it carries only the uid and nianling.
		// position must be a valid index into options, or the array access throws before anything
		// is saved.
		activity.personInfo = new PersonInfoEntity();
		activity.personInfo.setUid(QiDianApplication.currentPerson.getUid());
		activity.personInfo.setNianling(options[position]);
		try {
			QiDianApplication.dbUtils.saveOrUpdate(activity.personInfo, "nianling");
			activity.refreshInfo();
			activity.syncPersonInfo();
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Dismissal runs even when the save throws.
		activity.optionDialog.dismiss();
	}

	AgeSelectListener(GeRenXinXiActivity activity, String options[]) {
		this.activity = activity;
		this.options=options;
	}
}
