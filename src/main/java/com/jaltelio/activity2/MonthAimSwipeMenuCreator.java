/*
 * Fills each SwipeMenu with two items, in this order: an 80dp delete item with the
 * selector_del_click background and delete icon, then a 0.5dp item painted in the line colour that
 * serves as a thin divider. Widths go through dpToPx so they scale with screen density.
 */
package com.jaltelio.activity2;

import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.sideslip.SwipeMenu;
import com.jaltelio.view.sideslip.SwipeMenuCreator;
import com.jaltelio.view.sideslip.SwipeMenuItem;

class MonthAimSwipeMenuCreator implements SwipeMenuCreator {
	final MonthAimActivity1 activity;

	MonthAimSwipeMenuCreator(MonthAimActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setWidth(CommonUtils.dpToPx(activity.context, 80));
		deleteItem.setBackground(R.drawable.selector_del_click);
		deleteItem.setIcon(R.drawable.del);
		menu.addMenuItem(deleteItem);

		SwipeMenuItem splitItem = new SwipeMenuItem(activity.getApplicationContext());
		splitItem.setWidth(CommonUtils.dpToPx(activity.context, 0.5f));
		splitItem.setBackground(R.color.view_line_color);
		menu.addMenuItem(splitItem);
	}
}
