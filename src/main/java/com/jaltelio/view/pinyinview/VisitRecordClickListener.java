/*
 * Opens VisitRecordActivity for the tapped customer, passing the id from rowItem[1] as the "id"
 * extra.
 */
package com.jaltelio.view.pinyinview;

import android.content.Intent;
import android.view.View;

import com.jaltelio.activity.PinYinCustomListActivity;
import com.jaltelio.activity2.VisitRecordActivity;

class VisitRecordClickListener implements View.OnClickListener {
    final PinyinListAdapter adapter;
    private final String[] rowItem;

    VisitRecordClickListener(PinyinListAdapter adapter, String[] rowItem) {
        this.adapter = adapter;
        this.rowItem = rowItem;
    }

    @Override
    public void onClick(View v) {
        if (rowItem[1] != null) {
            Intent intent_detail = new Intent(adapter.context, VisitRecordActivity.class);
            // Started through the activity so the result comes back to PinYinCustomListActivity
            // with request code 275.
            intent_detail.putExtra("id", rowItem[1].toString());
            ((PinYinCustomListActivity) adapter.context).startActivityForResult(intent_detail, 275);
        }
    }
}
