/*
 * Forwards a click to EventRemindAdapter.showCustomerInfo, passing the kehuid read from the held
 * DayPlanEntity at the moment of the click.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class DayPlanCustomerAltListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final DayPlanEntity entity;

    DayPlanCustomerAltListener(EventRemindAdapter owner, DayPlanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        owner.showCustomerInfo(entity.getKehuid());
    }
}
