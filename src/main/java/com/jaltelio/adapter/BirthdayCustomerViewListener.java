/*
 * Forwards a click to EventRemindAdapter.showCustomerDetail with the kehuid of the held
 * BirthdayEventBean, read at click time rather than at construction.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.beans.BirthdayEventBean;

class BirthdayCustomerViewListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final BirthdayEventBean bean;

    BirthdayCustomerViewListener(EventRemindAdapter owner, BirthdayEventBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        owner.showCustomerDetail(bean.getKehuid());
    }
}
