/*
 * Confirm action for hiding a deal-order reminder: it dismisses the dialog, writes display=false
 * for the order named by the held entity's id and kehuid, and reloads the EventRemindActivity
 * list.
 */
package com.jaltelio.adapter;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.EventRemindActivity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.view.CustomDialogView;

class DealOrderDeleteConfirmListener implements View.OnClickListener {
    final DealOrderDeleteListener owner;
    private final CustomDialogView dialog;
    private final KeHuChengJiaoBaoDanEntity entity;

    DealOrderDeleteConfirmListener(DealOrderDeleteListener owner, CustomDialogView dialog, KeHuChengJiaoBaoDanEntity entity) {
        this.owner = owner;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        // A fresh entity holding only id, kehuid and the flag is written with just the display
        // column named, so the held entity stays untouched and no other column is part of the
        // update.
        KeHuChengJiaoBaoDanEntity order = new KeHuChengJiaoBaoDanEntity();
        order.setId(entity.getId());
        order.setKehuid(entity.getKehuid());
        order.setDisplay(false);
        // A DbException is printed and the user is told the delete failed. refreshData still runs,
        // and owner.context must be an EventRemindActivity or the cast throws.
        try {
            QiDianApplication.dbUtils.update(order, "display");
        } catch(DbException e) {
            e.printStackTrace();
            Toast.makeText(owner.owner.context, "删除失败", Toast.LENGTH_SHORT).show();
        }
        ((EventRemindActivity) owner.owner.context).refreshData();
    }
}
