/*
 * On click, builds a CustomDialogView on the owning adapter's context and shows a delete prompt;
 * the order is hidden only when the user confirms, through a DealOrderDeleteConfirmListener given
 * this listener, the dialog and the entity.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.view.CustomDialogView;

class DealOrderDeleteListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final KeHuChengJiaoBaoDanEntity entity;

    DealOrderDeleteListener(EventRemindAdapter owner, KeHuChengJiaoBaoDanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        CustomDialogView dialog = new CustomDialogView(owner.context);
        dialog.showDialog("提示", "确定删除该条提醒信息？", new DealOrderDeleteConfirmListener(this, dialog, entity));
    }
}
