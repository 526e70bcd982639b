/*
 * Click handler that dials a customer, branching on how many numbers the list holds. With none it
 * shows a toast, with exactly one it starts a call at once, and with several it lets the owning
 * adapter show a picker dialog.
 */
package com.jaltelio.adapter2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.util.ToastUtil;

import java.util.List;

class CallPhoneListener implements View.OnClickListener {

	final CustomerSlideAdapter owner;
	
	private final List phones;

	CallPhoneListener(CustomerSlideAdapter owner, List phones) {
		this.owner = owner;
		this.phones = phones;
	}

	@Override
	public void onClick(View v) {
		if (phones.size() == 0) {
			ToastUtil.showText(owner.context, "您未设置号码");
		} else {
			if (phones.size() == 1) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + (String) phones.get(0)));
				owner.context.startActivity(intent);
			} else {
				owner.showCallDialog(phones);
			}
		}
	}
}
