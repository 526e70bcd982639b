/*
 * On click, shows a CustomDialogView prompt on the WeekAimAdapter's context; deletePlan runs only
 * if the user confirms, through a DayPlanDeleteConfirmListener given this listener, the dialog and
 * the entity.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.view.CustomDialogView;

class DayPlanDeleteListener implements View.OnClickListener {
    final WeekAimAdapter owner;
    private final DayPlanEntity entity;

    DayPlanDeleteListener(WeekAimAdapter owner, DayPlanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        CustomDialogView dialog = new CustomDialogView(owner.context);
        dialog.showDialog("提示", "确定删除该计划？", new DayPlanDeleteConfirmListener(this, dialog, entity));
    }
}
