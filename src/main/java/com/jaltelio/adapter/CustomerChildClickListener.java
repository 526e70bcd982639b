/*
 * Click handler for a customer row in the grouped list: it opens VisitRecordActivity from the
 * adapter's context and passes the customer's id as the "id" extra.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.view.View;

import com.jaltelio.activity2.VisitRecordActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;

class CustomerChildClickListener implements View.OnClickListener {

	private final KeHuXiangQingEntity entity;
    final CustomerGroupAdapter owner;
    
	CustomerChildClickListener(CustomerGroupAdapter owner,
			KeHuXiangQingEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context,VisitRecordActivity.class);
		// 携带客户id
		intent.putExtra("id", entity.getId());
		owner.context.startActivity(intent);
	}
}
