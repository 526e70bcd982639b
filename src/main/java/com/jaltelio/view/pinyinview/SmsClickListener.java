/*
 * Starts a text message to a customer and chooses the number as the call button does. No stored
 * number gives a toast, one opens a messaging app directly, and several open the adapter's number
 * sheet.
 */
package com.jaltelio.view.pinyinview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.PinYinCustomListActivity;
import com.jaltelio.entitys.KehuPhoneEntity;

import java.util.List;

class SmsClickListener implements View.OnClickListener {
    final PinyinListAdapter adapter;
    private final String[] rowItem;

    SmsClickListener(PinyinListAdapter adapter, String[] rowItem) {
        this.adapter = adapter;
        this.rowItem = rowItem;
    }

    @Override
    public void onClick(View v) {
        try {
            // rowItem[1] is the customer id in both row layouts that the adapter builds.
            List<KehuPhoneEntity> numbers = QiDianApplication.dbUtils.findAll(Selector.from(KehuPhoneEntity.class).where("kehuid", "=", rowItem[1]));
            String[] phones = new String[numbers.size()];
            for (int i = 0; i < numbers.size(); i++)
                phones[i] = numbers.get(i).getPhone();
            if (phones.length == 0) {
                ((PinYinCustomListActivity) adapter.context).showToast("PinyinAdapter", "您没有设置电话号码");
            } else if (phones.length == 1) {
                // ACTION_SENDTO with an smsto URI opens a messaging app with the recipient filled
                // in; nothing is sent automatically.
                Uri uri = Uri.parse("smsto://" + phones[0]);
                Intent mIntent = new Intent(Intent.ACTION_SENDTO, uri);
                adapter.context.startActivity(mIntent);
            } else {
                adapter.showSmsDialog(phones);
            }
        } catch (DbException e1) {
            // Database errors are only logged, and the user sees no message.
            e1.printStackTrace();
        }

    }
}
