/*
 * Click handler for a customer row's navigation button; it passes the captured customer to
 * CustomerGroupAdapter.showVisitAddress, which joins the visit address and starts geocoding.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.KeHuXiangQingEntity;

class CustomerAddressClickListener implements View.OnClickListener {

	private final KeHuXiangQingEntity entity;
    final CustomerGroupAdapter owner;
    
	CustomerAddressClickListener(CustomerGroupAdapter owner,
			KeHuXiangQingEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		owner.showVisitAddress(entity);
	}
}
