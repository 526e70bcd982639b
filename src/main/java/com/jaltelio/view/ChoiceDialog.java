package com.jaltelio.view;

import android.content.Context;
import android.view.View;

/**
 * A list of choices in a bottom sheet; the listener, given at construction, gets (view, index).
 */
public class ChoiceDialog extends ActionSheetDialog {

	public ChoiceDialog(Context context, String[] items, ListSelectListener listener) {
		super(context, items);
		setOnItemClickListener(new ChoiceItemListener(listener));
	}

	public interface ListSelectListener {
		void onItemSelected(View view, int position);
	}
}
