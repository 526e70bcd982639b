/*
 * Click handler for a customer's message action in SortByOtherAdapter, mirroring the call handler.
 * An empty phone shows a toast, a single number opens a messaging screen at once, and several
 * numbers go to the adapter's sendSms.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jaltelio.activity.SortCustomerByOther;
import com.jaltelio.entitys.KeHuXiangQingEntity;

class CustomerPhoneListener implements View.OnClickListener {
	final SortByOtherAdapter adapter;
	private final KeHuXiangQingEntity item;

	CustomerPhoneListener(SortByOtherAdapter paramSortByOtherAdapter, KeHuXiangQingEntity paramKeHuXiangQingEntity) {
		this.adapter = paramSortByOtherAdapter;
		this.item = paramKeHuXiangQingEntity;
	}

	@Override
	public void onClick(View view){
		String phone1 = item.getPhone();
	    if (TextUtils.isEmpty(phone1)) {
	      ((SortCustomerByOther)this.adapter.context).showToast("SortByOtherAdapter", "您没有设置电话号码");
	      return;
	    }
	    // several numbers are stored separated by '-', the user then picks one
	    String[] phoneItems  = phone1.split("-");
	    if (1 == phoneItems.length)
	    {
	      // An smsto URI with ACTION_SENDTO opens a messaging app addressed to that number without
	      // sending anything itself.
	      Uri smsToUri = Uri.parse("smsto://" + phoneItems[0]);
	      Intent sendIntent = new Intent("android.intent.action.SENDTO", smsToUri);
	      this.adapter.context.startActivity(sendIntent);
	    }
	    else{
	      // The full unsplit phone string is handed over, as in the call handler.
	      this.adapter.sendSms(item.getPhone());
	    }
	}

}
