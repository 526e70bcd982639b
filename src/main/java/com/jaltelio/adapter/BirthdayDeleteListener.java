package com.jaltelio.adapter;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.EventRemindActivity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.view.CustomDialogView;

/**
 * Confirm handler that hides a day plan by id and kehuid. Despite the class name, it writes a
 * DayPlanEntity.
 */
class BirthdayDeleteListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final CustomDialogView dialog;
    private final String id;
    private final String kehuId;

    BirthdayDeleteListener(EventRemindAdapter owner, CustomDialogView dialog, String id, String kehuId) {
        this.owner = owner;
        this.dialog = dialog;
        this.id = id;
        this.kehuId = kehuId;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();

        // hide the plan by clearing its display flag instead of deleting the row
        DayPlanEntity entity = new DayPlanEntity();
        entity.setId(id);
        entity.setKehuid(kehuId);
        entity.setDisplay(false);
        // A DbException is printed and the user is told the delete failed. refreshData then runs
        // whether or not the write succeeded, and owner.context must be an EventRemindActivity or
        // the cast throws.
        try {
            QiDianApplication.dbUtils.update(entity, "display");
        } catch(DbException e) {
            e.printStackTrace();
            Toast.makeText(owner.context, "删除失败", Toast.LENGTH_SHORT).show();
        }
        ((EventRemindActivity) owner.context).refreshData();
    }
}
