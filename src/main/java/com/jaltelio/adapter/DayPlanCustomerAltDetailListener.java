/*
 * Forwards a click to EventRemindAdapter.showCustomerDetail with the held DayPlanEntity's kehuid,
 * read when the click happens rather than at construction.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class DayPlanCustomerAltDetailListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final DayPlanEntity entity;

    DayPlanCustomerAltDetailListener(EventRemindAdapter owner, DayPlanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        owner.showCustomerDetail(entity.getKehuid());
    }
}
