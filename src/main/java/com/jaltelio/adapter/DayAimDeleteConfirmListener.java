/*
 * Confirm action of a day-aim delete prompt: it dismisses the dialog first, then hands the held
 * entity to deleteDayAim on the adapter reached through the DayAimDeleteListener owner.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.view.CustomDialogView;

class DayAimDeleteConfirmListener implements View.OnClickListener {
    final DayAimDeleteListener owner;
    private final CustomDialogView dialog;
    private final DayAimEntity entity;

    DayAimDeleteConfirmListener(DayAimDeleteListener owner, CustomDialogView dialog, DayAimEntity entity) {
        this.owner = owner;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        owner.adapter.deleteDayAim(entity);
    }
}
