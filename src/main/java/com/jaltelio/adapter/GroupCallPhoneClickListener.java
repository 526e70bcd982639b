/*
 * Handles the call button on a customer row in the grouped list. An empty phone shows a toast, a
 * single number is called at once, and a dash-separated list goes to the adapter's dial chooser.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jaltelio.activity.SortByGroupActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;

class GroupCallPhoneClickListener implements View.OnClickListener {
	private final KeHuXiangQingEntity customer;
	final SortByGroupAdapter owner;
	GroupCallPhoneClickListener(SortByGroupAdapter sortByGroupAdapter, KeHuXiangQingEntity entity) {
		this.owner = sortByGroupAdapter;
		this.customer = entity;
	}

	@Override
	public void onClick(View v) {
		String phone=customer.getPhone();
		if(TextUtils.isEmpty(phone)){
			((SortByGroupActivity)owner.context).showToast("SortByGroupAdapter", "您没有设置电话号码");
			return;
		}
		// For example "138-139" gives two entries and goes to dial, while "138-" gives one entry
		// because split drops trailing empty pieces.
		String[] phones=phone.split("-");
		if(phones.length==1){
			Intent intent = new Intent();
	        intent.setAction(Intent.ACTION_CALL); 
	        intent.setData(Uri.parse("tel:" + phones[0]));
	        owner.context.startActivity(intent);
		}
		else{
			owner.dial(customer.getPhone());
		}
	}

}
