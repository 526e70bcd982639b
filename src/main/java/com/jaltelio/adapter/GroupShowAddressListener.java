/*
 * Passes the row's customer to SortByGroupAdapter.showAddress, which joins the visit address
 * fields and hands the result to NavigationHelper, or shows a toast when the result is empty.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.KeHuXiangQingEntity;

class GroupShowAddressListener implements View.OnClickListener {
	private final KeHuXiangQingEntity customer;
	final SortByGroupAdapter owner;
	GroupShowAddressListener(SortByGroupAdapter sortByGroupAdapter, KeHuXiangQingEntity entity) {
		this.owner = sortByGroupAdapter;
		this.customer = entity;
	}

	@Override
	public void onClick(View v) {
		owner.showAddress(customer);
	}

}
