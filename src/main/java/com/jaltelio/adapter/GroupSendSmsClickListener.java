/*
 * Handles the message button on a grouped-list row. An empty phone shows a toast, a single number
 * opens an SMS compose screen through ACTION_SENDTO with an smsto URI, and a dash-separated list
 * goes to the adapter's sendSms chooser.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jaltelio.activity.SortByGroupActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;

class GroupSendSmsClickListener implements View.OnClickListener {
	private final KeHuXiangQingEntity customer;
	final SortByGroupAdapter owner;
	GroupSendSmsClickListener(SortByGroupAdapter sortByGroupAdapter, KeHuXiangQingEntity entity) {
		this.owner = sortByGroupAdapter;
		this.customer = entity;
	}

	@Override
	public void onClick(View v) {
		String phone = customer.getPhone();
		if(TextUtils.isEmpty(phone)){
			((SortByGroupActivity)owner.context).showToast("SortByGroupAdapter", "您没有设置电话号码");
			return;
		}
		String[] phones=phone.split("-");
		if(phones.length==1){
			Uri uri = Uri.parse("smsto://"+phones[0]);
	        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
	        owner.context.startActivity(it);
		}
		else{
			// Passes on the raw phone string, which sendSms splits again on the same dash.
			owner.sendSms(customer.getPhone());
		}
	}

}
