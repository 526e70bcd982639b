package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.activity2.SortCustomerByPinlv;
import com.jaltelio.qdjournal.R;

/**
 * Sort menu of SortByAddressActivity: each button but 地址 (this screen's own order) opens the
 * list sorted its way, with the same type codes as the other sort screens.
 */
class PopupMenuClickListener implements View.OnClickListener {
	final SortByAddressActivity activity;

	PopupMenuClickListener(SortByAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		switch (v.getId()) {
		case R.id.customer_top_dialog_name:
			activity.openActivity(PinYinCustomListActivity.class, 0);
			break;
		case R.id.customer_top_dialog_often:
			activity.openActivity(SortCustomerByPinlv.class, 1);
			break;
		case R.id.customer_top_dialog_addTime:
			activity.openActivity(SortCustomerByOther.class, 2);
			break;
		case R.id.customer_top_dialog_group:
			activity.openActivity(SortByGroupActivity.class, 3);
			break;
		default:
			break;
		}
	}
}
