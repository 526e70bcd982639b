/*
 * Forwards a click to EventRemindAdapter.showCustomerInfo with the kehuid taken from the held
 * DayPlanEntity when the click happens.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class DayPlanCustomerInfoListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final DayPlanEntity entity;

    DayPlanCustomerInfoListener(EventRemindAdapter owner, DayPlanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        owner.showCustomerInfo(entity.getKehuid());
    }
}
