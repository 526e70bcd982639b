/*
 * Handles a row click in the sorted list by opening VisitRecordActivity for this customer. The
 * customer's id goes in the "id" extra, so the target screen must read that key.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.view.View;

import com.jaltelio.activity2.VisitRecordActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;

class OtherVisitRecordListener implements View.OnClickListener {
	private final KeHuXiangQingEntity customer;
	final SortByOtherAdapter owner;

	OtherVisitRecordListener(SortByOtherAdapter sortByOtherAdapter,
			KeHuXiangQingEntity entity) {
		this.owner = sortByOtherAdapter;
		this.customer = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context,VisitRecordActivity.class);
        intent.putExtra("id", customer.getId()); 
        owner.context.startActivity(intent);
	}

}
