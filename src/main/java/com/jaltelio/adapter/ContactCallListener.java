/*
 * Calls the number at the tapped position of phones with ACTION_CALL and a tel: URI, started from
 * the owning adapter's context. ACTION_CALL dials without a confirm screen, so the app needs the
 * CALL_PHONE permission.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ContactCallListener implements ActionSheetDialog.ItemClickListener {
    final EventRemindAdapter owner;
    private final String[] phones;

    ContactCallListener(EventRemindAdapter owner, String[] phones) {
        this.owner = owner;
        this.phones = phones;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phones[position]));
        owner.context.startActivity(intent);
    }
}
