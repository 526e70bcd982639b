/*
 * Forwards a click to EventRemindAdapter.showDeleteConfirm with the held DayPlanEntity's id and
 * kehuid, both read at click time rather than when the listener is built.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class BirthdayCompleteListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final DayPlanEntity entity;

    BirthdayCompleteListener(EventRemindAdapter owner, DayPlanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        owner.showDeleteConfirm(entity.getId(), entity.getKehuid());
    }
}
