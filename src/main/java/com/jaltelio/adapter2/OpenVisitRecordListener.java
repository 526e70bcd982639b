/*
 * Click handler that opens VisitRecordActivity for one customer. The entity's id is passed as the
 * "id" extra, and the activity is started from the owning adapter's context.
 */
package com.jaltelio.adapter2;

import android.content.Intent;
import android.view.View;

import com.jaltelio.activity2.VisitRecordActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;

class OpenVisitRecordListener implements View.OnClickListener {

	final CustomerSlideAdapter owner;
	
	private final KeHuXiangQingEntity entity; 
	
	OpenVisitRecordListener(CustomerSlideAdapter owner, KeHuXiangQingEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, VisitRecordActivity.class);
		intent.putExtra("id", entity.getId());
		owner.context.startActivity(intent);	
	}
}
