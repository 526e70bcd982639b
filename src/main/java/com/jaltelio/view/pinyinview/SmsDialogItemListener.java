/*
 * Handles a tap in the messaging sheet by opening a messaging app addressed to the chosen number.
 */
package com.jaltelio.view.pinyinview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class SmsDialogItemListener implements ActionSheetDialog.ItemClickListener {
    final PinyinListAdapter adapter;
    private final String[] rowItem;

    SmsDialogItemListener(PinyinListAdapter adapter, String[] rowItem) {
        this.adapter = adapter;
        this.rowItem = rowItem;
    }

    @Override
    public void onItemClick(View view, int index) {
        // rowItem here is the phones array from showSmsDialog, so index is the tapped sheet entry.
        Uri uri = Uri.parse("smsto://" + rowItem[index]);
        Intent mIntent = new Intent(Intent.ACTION_SENDTO, uri);
        adapter.context.startActivity(mIntent);

    }

}
