/*
 * After confirmation, deletes a policy renewal record, lowers the owning customer's
 * chengjiaobaodan count, and refreshes the detail screen. The card's title field carries the
 * KeHuChengJiaoBaoDanEntity id. The adapter's context must be a KeHuXiangQingActivity for the
 * refresh cast to succeed.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.KeHuXiangQingActivity;
import com.jaltelio.activity.message.CardMessage;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.CustomDialogView;

class ReminderDeleteConfirmListener implements View.OnClickListener {
	final ReminderDeleteClickListener holder;
	private final CustomDialogView dialog;
	private final CardMessage item;

	ReminderDeleteConfirmListener(ReminderDeleteClickListener holder, CustomDialogView dialog, CardMessage item) {
		this.holder = holder;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismissDialog();
		try {
			// The policy is read first, because its kehuid is the only link to the customer whose
			// count changes.
			KeHuChengJiaoBaoDanEntity bao = QiDianApplication.dbUtils.findById(KeHuChengJiaoBaoDanEntity.class, this.item.getTitle());
			KeHuXiangQingEntity kh = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, bao.getKehuid());
			// The count is lowered and saved before the policy row is deleted. A DbException at
			// any step skips the remaining steps, but the list is still refreshed.
			kh.setChengjiaobaodan(kh.getChengjiaobaodan() - 1);
			QiDianApplication.dbUtils.update(kh, "chengjiaobaodan");
			QiDianApplication.dbUtils.deleteById(KeHuChengJiaoBaoDanEntity.class, this.item.getTitle());
		}
		catch (DbException e) {
			e.printStackTrace();
		}
		((KeHuXiangQingActivity)this.holder.adapter.context).refreshList();
	}
}
