package com.jaltelio.view.pinyinview;

import android.view.View;

import com.jaltelio.util.NavigationHelper;
import com.jaltelio.util.TextUtil;
import com.jaltelio.util.ToastUtil;

class AddressClickListener implements View.OnClickListener {
    final PinyinListAdapter adapter;
    private final String[] rowItem;

    AddressClickListener(PinyinListAdapter adapter, String[] rowItem) {
        this.adapter = adapter;
        this.rowItem = rowItem;
    }

    @Override
    public void onClick(View v) {
        // The last field (3 in mode 1, 4 in mode 2) is province, city and district joined
        // together. When all three were null it reads "nullnullnull", which counts as missing.
        String address = rowItem[rowItem.length - 1];
        if (TextUtil.isNotEmpty(address.trim()) && !"nullnullnull".equals(address.trim())) {
            new NavigationHelper(adapter.context, address).geocodeAddress();
        } else {
            ToastUtil.showText(adapter.context, "拜访地址未填写或不完整");

        }
    }
}
