/*
 * SMS button handler that mirrors the call button. No numbers gives a toast, one number opens an
 * ACTION_SENDTO smsto: intent for it, and several go to CustomerGroupAdapter.showSmsChooser so the
 * user picks the recipient.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.util.ToastUtil;

import java.util.List;

class PhoneSmsClickListener implements View.OnClickListener {

	private final List phones;
    final CustomerGroupAdapter owner;
    
	PhoneSmsClickListener(CustomerGroupAdapter owner,
			List phones2) {
		this.owner = owner;
		this.phones = phones2;
	}

	@Override
	public void onClick(View v) {

		if(phones.size()==0){
			ToastUtil.showText(owner.context,"您未设置号码");
		} else if (phones.size() == 1) {
			Uri uri = Uri.parse("smsto://" + phones.get(0));
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			owner.context.startActivity(intent);
		} else {
			owner.showSmsChooser(phones);
		}
		
	}

	
}
