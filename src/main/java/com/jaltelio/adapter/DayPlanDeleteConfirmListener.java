/*
 * Confirm action of the plan delete prompt: it dismisses the dialog, then calls deletePlan with
 * the held entity on the WeekAimAdapter reached through the DayPlanDeleteListener that created it.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.view.CustomDialogView;

class DayPlanDeleteConfirmListener implements View.OnClickListener {
    final DayPlanDeleteListener owner;
    private final CustomDialogView dialog;
    private final DayPlanEntity entity;

    DayPlanDeleteConfirmListener(DayPlanDeleteListener owner, CustomDialogView dialog, DayPlanEntity entity) {
        this.owner = owner;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        owner.owner.deletePlan(entity);
    }
}
