/*
 * Forwards a click to EventRemindAdapter.showCustomerRecord with the held BirthdayEventBean's
 * kehuid, read when the click happens, so later changes to the bean are seen.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.beans.BirthdayEventBean;

class BirthdayCustomerRecordListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final BirthdayEventBean bean;

    BirthdayCustomerRecordListener(EventRemindAdapter owner, BirthdayEventBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        owner.showCustomerRecord(bean.getKehuid());
    }
}
