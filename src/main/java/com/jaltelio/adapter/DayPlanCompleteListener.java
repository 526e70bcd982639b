/*
 * Forwards a click to EventRemindAdapter.showDeleteConfirm with this plan's id and kehuid, read
 * from the held DayPlanEntity at click time.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class DayPlanCompleteListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final DayPlanEntity entity;

    DayPlanCompleteListener(EventRemindAdapter owner, DayPlanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        owner.showDeleteConfirm(entity.getId(), entity.getKehuid());
    }
}
