/*
 * Handles a pick in the number chooser for messages. The chosen entry of choices is placed in an
 * smsto URI, and an ACTION_SENDTO intent from the adapter's context opens a messaging screen for
 * it.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class PhoneSmsItemListener implements ActionSheetDialog.ItemClickListener {
	final SortByOtherAdapter adapter;
	private final String[] choices;

	PhoneSmsItemListener(SortByOtherAdapter sortbyotheradapter, String[] choices) {
		this.adapter = sortbyotheradapter;
		this.choices = choices;
	}

	@Override
	public void onItemClick(View view, int item) {

		Uri smsToUri = Uri.parse("smsto://" + choices[item]);
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		this.adapter.context.startActivity(sendIntent);

	}

}
