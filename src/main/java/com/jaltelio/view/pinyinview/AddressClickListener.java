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
        // Field 3 is province, city and district joined together. When all three were null it
        // reads "nullnullnull", which counts as missing.
        if (TextUtil.isNotEmpty(rowItem[3].trim()) && !"nullnullnull".equals(rowItem[3].trim())) {
            new NavigationHelper(adapter.context, rowItem[3]).geocodeAddress();
        } else {
            ToastUtil.showText(adapter.context, "拜访地址未填写或不完整");

        }
    }
}
