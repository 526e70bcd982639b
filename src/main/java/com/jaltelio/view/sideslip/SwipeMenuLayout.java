/*
 * Builds a row from the content view and one ImageView per SwipeMenuItem laid out in a horizontal
 * LinearLayout. Both are handed to SlideItemView: the content as the front, and the button strip
 * as the one back view on the side that the list's swipe direction reveals.
 */
package com.jaltelio.view.sideslip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltelio.view.slidelistview.SlideItemView;

/**
 * A row of a SwipeMenuListView: the adapter's view in front, the menu buttons behind it.
 */
class SwipeMenuLayout extends SlideItemView {
	final View contentView;
	final SwipeMenu menu;
	int position;

	SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, SwipeMenuListView listView) {
		super(context);
		this.contentView = contentView;
		this.menu = menu;
		LinearLayout menuView = new LinearLayout(context);
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		// The loop index i is the index that the click listener reports, so it matches the order
		// of items in the menu.
		for (int i = 0; i < menu.items.size(); i++) {
			SwipeMenuItem item = menu.items.get(i);
			ImageView button = new ImageView(context);
			button.setScaleType(ImageView.ScaleType.CENTER);
			// A value of 0 means no background; otherwise the resource type name decides whether
			// it is treated as a color or as a drawable.
			if (item.background != 0) {
				// A color resource or a drawable.
				if ("color".equals(context.getResources().getResourceTypeName(item.background))) {
					button.setBackground(new ColorDrawable(context.getResources().getColor(item.background)));
				} else {
					button.setBackgroundResource(item.background);
				}
			}
			if (item.icon != 0) {
				button.setImageResource(item.icon);
			}
			button.setOnClickListener(new SwipeMenuButtonListener(listView, this, i));
			menuView.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// WRAP_CONTENT makes the strip as wide as the sum of item widths, and SlideItemView uses
		// that width as the slide distance and the open position.
		menuView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// The content view's own layout params are kept when it has any.
		if (contentView.getLayoutParams() == null) {
			contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		// Swiped left (direction -1) the menu shows at the right edge, swiped right at the left.
		if (listView.swipeDirection < 0) {
			// SlideItemView's left back view sits at the right edge, so direction -1 passes the
			// menu in that slot; any other direction passes it as the right back view.
			setViews(contentView, menuView, null);
		} else {
			setViews(contentView, null, menuView);
		}
	}
}
