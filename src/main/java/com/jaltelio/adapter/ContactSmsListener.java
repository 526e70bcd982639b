/*
 * Opens a message composer addressed to the number at the tapped position of phones, using
 * ACTION_SENDTO with an smsto URI started from the owning adapter's context; position must index
 * phones.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class ContactSmsListener implements ActionSheetDialog.ItemClickListener {
    final EventRemindAdapter owner;
    private final String[] phones;

    ContactSmsListener(EventRemindAdapter owner, String[] phones) {
        this.owner = owner;
        this.phones = phones;
    }

    @Override
    public void onItemClick(View view, int position) {
        Uri smsToUri = Uri.parse("smsto://" + phones[position]);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        owner.context.startActivity(intent);
    }
}
