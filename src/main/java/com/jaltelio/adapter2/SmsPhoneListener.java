/*
 * SMS counterpart of CallPhoneListener. With no numbers it shows a toast, with exactly one it
 * opens the composer for that number, and with several it lets the owning adapter show a picker
 * dialog.
 */
package com.jaltelio.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.util.ToastUtil;

import java.util.List;

class SmsPhoneListener implements View.OnClickListener {

	final CustomerSlideAdapter owner;
	
	private final List phones;

	SmsPhoneListener(CustomerSlideAdapter owner, List phones) {
		this.owner = owner;
		this.phones = phones;
	}

	@Override
	public void onClick(View v) {
		if (phones.size() == 0) {
			ToastUtil.showText(owner.context, "您未设置号码");
		} else {
			if (phones.size() == 1) {
				Uri uri = Uri.parse("smsto://" + (String)phones.get(0));
				Intent it = new Intent(Intent.ACTION_SENDTO, uri); 
				owner.context.startActivity(it); 
			} else {
				owner.showSmsDialog(phones);
			}
		}
	}
}
