package com.jaltelio.view.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a wheel one text row per item: the row layout is inflated and its text view (found by
 * the item text resource id, or the row itself when that id is 0) gets the item's text.
 */
public abstract class AbstractWheelTextAdapter {
	protected Context context;
	private int itemResourceId;
	private int itemTextResourceId;
	private int textSize = 18;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	public void setItemTextResourceId(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public abstract int getItemCount();

	protected abstract CharSequence getItemText(int index);

	public View getItemView(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = itemResourceId == 0 ? new TextView(context)
					: LayoutInflater.from(context).inflate(itemResourceId, parent, false);
		}
		TextView textView = (TextView) (itemTextResourceId == 0 ? convertView
				: convertView.findViewById(itemTextResourceId));
		CharSequence text = getItemText(index);
		textView.setText(text == null ? "" : text);
		configureTextView(textView);
		return convertView;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(Color.DKGRAY);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setSingleLine();
	}
}
