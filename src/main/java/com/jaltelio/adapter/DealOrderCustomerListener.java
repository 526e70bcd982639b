/*
 * Forwards a click to EventRemindAdapter.showCustomerInfo with the kehuid of the held
 * KeHuChengJiaoBaoDanEntity, read when the click happens rather than at construction.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;

class DealOrderCustomerListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final KeHuChengJiaoBaoDanEntity entity;

    DealOrderCustomerListener(EventRemindAdapter owner, KeHuChengJiaoBaoDanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        owner.showCustomerInfo(entity.getKehuid());
    }
}
