package com.jaltelio.view.sideslip;

import android.content.Context;

/**
 * One button of a row's swipe menu: its width in pixels, background and icon resources.
 */
public class SwipeMenuItem {
	final Context context;
	int width;
	int background;
	int icon;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setBackground(int resId) {
		this.background = resId;
	}

	public void setIcon(int resId) {
		this.icon = resId;
	}
}
