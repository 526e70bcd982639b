/*
 * Carries out a confirmed customer deletion. It closes the dialog, then refuses if any
 * DayPlanEntity still references the customer id. Otherwise it deletes the KeHuXiangQingEntity by
 * id and removes the row from the adapter's sections.
 */
package com.jaltelio.view.pinyinview;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.PinYinCustomListActivity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.CustomDialogView;

import java.util.List;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteClickListener owner;
    private final CustomDialogView dialog;
    private final String[] rowItem;
    private final int groupPosition;
    private final int childPosition;
    private final String rawKey;

    DeleteConfirmListener(DeleteClickListener owner, CustomDialogView dialog, String[] rowItem, int groupPosition, int childPosition, String rawKey) {
        this.owner = owner;
        this.dialog = dialog;
        this.rowItem = rowItem;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.rawKey = rawKey;
    }

    @Override
    public void onClick(View v) {
        try {
            // The dialog is dismissed first, so it closes whether the delete succeeds, is refused
            // or fails.
            dialog.dismissDialog();
            Log.d("PinyinAdapter", "del id =========" + rowItem[1]);
            List<DayPlanEntity> plans = QiDianApplication.dbUtils.findAll(Selector.from(DayPlanEntity.class).where("kehuid", "=", rowItem[1]));
            if (plans.size() > 0) {
                ((PinYinCustomListActivity) owner.adapter.context).showToast("PinyinAdapter", "该客户有计划正在执行，不可删除");
            } else {
                // The database row is deleted first. The list entry is removed only when
                // deleteById does not throw, so a database failure leaves the row on screen and
                // shows the failure toast instead.
                QiDianApplication.dbUtils.deleteById(KeHuXiangQingEntity.class, rowItem[1]);
                owner.adapter.updateItem(groupPosition, childPosition, rawKey);
            }
        } catch (DbException e1) {
            e1.printStackTrace();
            ((PinYinCustomListActivity) owner.adapter.context).showToast("PinyinAdapter", "删除失败");
        }
    }
}
