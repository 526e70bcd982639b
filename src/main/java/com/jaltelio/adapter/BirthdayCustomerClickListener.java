package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.beans.BirthdayEventBean;

/**
 * Passes the captured bean's getKehuid() value to the owner's showCustomerInfo on click.
 */
class BirthdayCustomerClickListener implements View.OnClickListener {

	private final BirthdayEventBean bean;
	final EventRemindAdapter owner;
	
	BirthdayCustomerClickListener(EventRemindAdapter owner,
			BirthdayEventBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		owner.showCustomerInfo(bean.getKehuid());
	}
}
