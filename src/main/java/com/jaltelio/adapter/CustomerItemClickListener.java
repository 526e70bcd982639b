/*
 * Click handler for a row of the flat customer list: it starts VisitRecordActivity from
 * CustomerListAdapter's context, with the customer's id under the "id" extra.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.view.View;

import com.jaltelio.activity2.VisitRecordActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;

class CustomerItemClickListener implements View.OnClickListener {
	
	private final KeHuXiangQingEntity entity;
	final CustomerListAdapter owner;
	
	CustomerItemClickListener(CustomerListAdapter owner,
			KeHuXiangQingEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context,VisitRecordActivity.class);
		intent.putExtra("id", entity.getId());
		owner.context.startActivity(intent);
	}
}
