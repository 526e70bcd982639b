/*
 * A bare LinearLayout subclass whose init step, run from its only constructor, does nothing.
 */
package com.jaltelio.activity.kehuview;

import android.content.Context;
import android.widget.LinearLayout;

public class HeaderView extends LinearLayout {

	public HeaderView(Context context) {
		super(context);
		init();
	}

	private void init() {
	}
}
