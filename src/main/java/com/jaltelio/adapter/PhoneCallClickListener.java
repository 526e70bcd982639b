/*
 * Call button handler for a customer row. With no numbers it shows a toast, with exactly one it
 * dials that number directly through ACTION_CALL, and with several it calls
 * CustomerGroupAdapter.showCallChooser so the user can pick one.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.util.ToastUtil;

import java.util.List;

class PhoneCallClickListener implements View.OnClickListener {

	private final List phones;
    final CustomerGroupAdapter owner;
    
	PhoneCallClickListener(CustomerGroupAdapter owner,List phones) {
		this.owner = owner;
		this.phones = phones;
	}

	@Override
	public void onClick(View v) {
		if(phones.size()==0){
			ToastUtil.showText(owner.context,"您未设置号码");
		} else if (phones.size() == 1) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.CALL");
		intent.setData(Uri.parse("tel:"+phones.get(0)));
		owner.context.startActivity(intent);
		} else {
			owner.showCallChooser(phones);
		}
	}
}
