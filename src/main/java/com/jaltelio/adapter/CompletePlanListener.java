/*
 * Item listener for a completion-status sheet: it closes the owner's choiceDialog and writes the
 * chosen value to the aim's plancomplete column. It then copies the same value onto the
 * YestodayCompleteEntity row with the aim's id, and finally reloads MainActivity's diaries.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.view.ActionSheetDialog;

class CompletePlanListener implements ActionSheetDialog.ItemClickListener {

	private final String[] values;
	private final DayAimEntity aim;
	final MainAdapter owner;
	
	CompletePlanListener(MainAdapter owner, DayAimEntity aim,
			String[] values) {
		this.owner = owner;
		this.aim = aim;
		this.values = values;
	}

	@Override
	public void onItemClick(View v, int position) {
		owner.choiceDialog.dismiss();
		// 保存aim完成的状态信息
		try {
			// 修改到数据库
			aim.setPlancomplete(values[position]);
			QiDianApplication.dbUtils.update(aim, "plancomplete");
			// Set only after the aim update succeeds; a DbException skips this flag and the mirror
			// write.
			owner.offline = true;
			// 昨日回顾也同时设置状态
			YestodayCompleteEntity yce = new YestodayCompleteEntity();
			// A fresh entity carrying only the id and status; updating just plancomplete leaves
			// that row's other columns as stored.
			yce.setId(aim.getId());
			yce.setPlancomplete(values[position]);
			QiDianApplication.dbUtils.update(yce, "plancomplete");
		} catch (DbException e) {
			// Database failures are printed and swallowed, so the diary reload below still runs.
			e.printStackTrace();
		}
		((MainActivity) owner.context).reloadDiaries();
	}

}
