/*
 * Click handler for a customer's call action in SortByOtherAdapter. With no phone stored it shows
 * a toast and stops. With a single number it starts a call intent directly. With several numbers
 * it hands the choice to the adapter's dial method.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jaltelio.activity.SortCustomerByOther;
import com.jaltelio.entitys.KeHuXiangQingEntity;

class CustomerCallListener implements View.OnClickListener {
	final SortByOtherAdapter adapter;
	private final KeHuXiangQingEntity item;

	CustomerCallListener(SortByOtherAdapter paramSortByOtherAdapter,
			KeHuXiangQingEntity paramKeHuXiangQingEntity) {
		this.adapter = paramSortByOtherAdapter;
		this.item = paramKeHuXiangQingEntity;
	}

	@Override
	public void onClick(View paramView) {
		String str = this.item.getPhone();
		if (TextUtils.isEmpty(str)) {
			((SortCustomerByOther) this.adapter.context).showToast(
					"SortByOtherAdapter", "您没有设置电话号码");
			return;
		}
		// several numbers are stored separated by '-', the user then picks one
		String[] phoneNums = str.split("-");
		// A string without '-' splits into one element, e.g. "123" gives ["123"], so it is dialled
		// straight away with ACTION_CALL and no chooser.
		if (1 == phoneNums.length) {
			Intent localIntent = new Intent();
			localIntent.setAction("android.intent.action.CALL");
			localIntent.setData(Uri.parse("tel:" + phoneNums[0]));
			this.adapter.context.startActivity(localIntent);
			return;
		}
		// The raw stored string is passed here, not the split array.
		this.adapter.dial(this.item.getPhone());
	}
}
