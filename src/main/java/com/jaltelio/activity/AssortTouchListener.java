/*
 * Turns each touch on the letter bar into a group index through the adapter converter's sections
 * and keeps a single popup alive for the whole drag. The popup's view and label are inflated once
 * here and reused, and popupWindow is non-null only between the first letter of a touch and its
 * release.
 */
package com.jaltelio.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltelio.qdjournal.R;
import com.jaltelio.util.DensityUtil;
import com.jaltelio.view.pinyinview.PinYinAssortView;

/**
 * Letter bar of SortByAddressActivity: jumps the list to the touched letter's group and shows the
 * letter in a popup until the finger is lifted.
 */
class AssortTouchListener implements PinYinAssortView.OnLetterSelectListener {
	final SortByAddressActivity activity;
	View view;
	TextView textView;
	PopupWindow popupWindow;

	AssortTouchListener(SortByAddressActivity activity) {
		this.activity = activity;
		this.view = LayoutInflater.from(activity).inflate(R.layout.pinyin_alert_dialog_menu_layout, null);
		this.textView = (TextView) view.findViewById(R.id.content);
	}

	@Override
	public void onLetterSelected(String letter) {
		// A result of -1 leaves the list where it is, but the letter is still shown below.
		int groupPosition = activity.adapter.getConverter().getSections().indexOfKey(letter);
		if (groupPosition != -1)
			activity.expandListView.setSelectedGroup(groupPosition);
		// The popup is made only on the first letter of a touch, so dragging over more letters
		// just changes its text. It is 90 by 80 dp converted to pixels, and it is not focusable,
		// so touches keep reaching the letter bar.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(view, DensityUtil.dip2px(activity, 90.0F),
					DensityUtil.dip2px(activity, 80.0F), false);
			popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		}
		textView.setText(letter);
	}

	@Override
	public void onLetterReleased() {
		if (popupWindow != null)
			popupWindow.dismiss();
		// Dropping the reference lets the next touch build and show a new popup.
		popupWindow = null;
	}
}
