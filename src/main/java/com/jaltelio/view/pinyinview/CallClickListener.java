/*
 * Places a call to a customer. It loads the KehuPhoneEntity rows whose kehuid equals the row's id
 * and acts on how many numbers it finds: none shows a toast, one dials at once, and several open
 * the adapter's number sheet.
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

class CallClickListener implements View.OnClickListener {
    final PinyinListAdapter adapter;
    private final String[] rowItem;

    CallClickListener(PinyinListAdapter adapter, String[] rowItem) {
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
                // ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE
                // permission.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phones[0]);
                intent.setData(data);
                adapter.context.startActivity(intent);
            } else {
                adapter.showCallDialog(phones);
            }
        } catch (DbException e1) {
            // A database error is only logged, and the user sees no message.
            e1.printStackTrace();
        }
    }
}
