/*
 * Forwards a click to EventRemindAdapter.showCustomerDetail with the kehuid of the held
 * DayPlanEntity, read at click time.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class DayPlanContactListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final DayPlanEntity entity;

    DayPlanContactListener(EventRemindAdapter owner, DayPlanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        owner.showCustomerDetail(entity.getKehuid());
    }
}
