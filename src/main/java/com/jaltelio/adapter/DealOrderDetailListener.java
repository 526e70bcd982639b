/*
 * Forwards a click to EventRemindAdapter.showCustomerDetail with the kehuid of the held
 * KeHuChengJiaoBaoDanEntity, read when the click happens rather than at construction.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;

class DealOrderDetailListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final KeHuChengJiaoBaoDanEntity entity;

    DealOrderDetailListener(EventRemindAdapter owner, KeHuChengJiaoBaoDanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        owner.showCustomerDetail(entity.getKehuid());
    }
}
