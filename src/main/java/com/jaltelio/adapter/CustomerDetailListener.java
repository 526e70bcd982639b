/*
 * Click handler that forwards the customer entity fixed at construction to
 * SortByOtherAdapter.showAddress.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.KeHuXiangQingEntity;

class CustomerDetailListener implements View.OnClickListener {
	final SortByOtherAdapter adapter;
	private final KeHuXiangQingEntity item;

	CustomerDetailListener(SortByOtherAdapter sortbyotheradapter,
			KeHuXiangQingEntity item) {
		this.adapter = sortbyotheradapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		this.adapter.showAddress(this.item);
	}

}
