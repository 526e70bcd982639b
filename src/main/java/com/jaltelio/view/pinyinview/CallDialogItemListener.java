package com.jaltelio.view.pinyinview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

/**
 * Handles a choice in the call chooser: phones holds the numbers passed from showCallDialog.
 */
class CallDialogItemListener implements ActionSheetDialog.ItemClickListener {
    final PinyinListAdapter adapter;
    private final String[] phones;

    CallDialogItemListener(PinyinListAdapter adapter, String[] phones) {
        this.adapter = adapter;
        this.phones = phones;
    }

    @Override
    public void onItemClick(View view, int index) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phones[index]));
        adapter.context.startActivity(intent);
    }

}
