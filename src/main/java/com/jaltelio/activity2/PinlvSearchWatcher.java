/*
 * Switches SortCustomerByPinlv between its sliding list and its search results as the search text
 * changes. Any edit brings up the search list. Non-empty text shows the clear button and runs
 * searchCustomers; empty text hides the clear button and the search list and shows the sliding
 * list again.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 定义搜索区的输入输出监听
 *  
 */
class PinlvSearchWatcher implements TextWatcher {
	
	final SortCustomerByPinlv	activity;
	
	PinlvSearchWatcher(SortCustomerByPinlv activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence cha, int start, int before, int count) { }

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		//搜索区显示，列表区隐藏
		if (activity.slideListView.getVisibility() == View.VISIBLE) {
			activity.searchListView.setVisibility(View.VISIBLE);
			activity.slideListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable etb) {
		//长度为0，清除按钮隐藏；反之，清除按钮显示
		if (etb.length() == 0) {
			activity.clearButton.setVisibility(View.GONE);
		}else{
			activity.clearButton.setVisibility(View.VISIBLE);
		}
		
		//长度>0，开始搜索数据
		if (etb.length() > 0) {
			// A search runs on every change of the text, not only once typing stops.
			activity.searchCustomers(etb.toString());
		}else {
			//否则结束搜索，隐藏搜索区，显示列表区
			activity.searchListView.setVisibility(View.GONE);
			activity.slideListView.setVisibility(View.VISIBLE);
		}
	}

}//end class PinlvSearchWatcher
