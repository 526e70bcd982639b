/*
 * Forwards a click to EventRemindAdapter.showCustomerRecord with the kehuid of the held
 * KeHuChengJiaoBaoDanEntity, read when the click happens rather than at construction.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;

class DealOrderRecordListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final KeHuChengJiaoBaoDanEntity entity;

    DealOrderRecordListener(EventRemindAdapter owner, KeHuChengJiaoBaoDanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        owner.showCustomerRecord(entity.getKehuid());
    }
}
