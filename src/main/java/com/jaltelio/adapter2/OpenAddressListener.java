/*
 * Click handler that geocodes a customer's visit address through NavigationHelper when TextUtil
 * finds the string non-empty. Otherwise it shows a toast saying the address is missing or
 * incomplete.
 */
package com.jaltelio.adapter2;

import android.view.View;

import com.jaltelio.util.NavigationHelper;
import com.jaltelio.util.TextUtil;
import com.jaltelio.util.ToastUtil;

class OpenAddressListener implements View.OnClickListener {

	final CustomerSlideAdapter owner;
	
	private final String address;

	OpenAddressListener(CustomerSlideAdapter owner, String address) {
		this.owner = owner;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		if (TextUtil.isNotEmpty(address)) {
			new NavigationHelper(owner.context, address).geocodeAddress();
		} else {
			ToastUtil.showText(owner.context, "拜访地址未填写或不完整");
		}
	}
}
