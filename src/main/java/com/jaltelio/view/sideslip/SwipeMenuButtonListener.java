/*
 * On a menu button click, passes the row's current position, its menu and the button index to the
 * list's listener, and closes the open row unless the listener returns true.
 */
package com.jaltelio.view.sideslip;

import android.view.View;

// 菜单按钮点击: 告诉列表的监听器(行位置, 菜单, 按钮序号); 监听器返回false时收回菜单
class SwipeMenuButtonListener implements View.OnClickListener {
	final SwipeMenuListView listView;
	final SwipeMenuLayout layout;
	final int index;

	SwipeMenuButtonListener(SwipeMenuListView listView, SwipeMenuLayout layout, int index) {
		this.listView = listView;
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, keepOpen is false, so the menu closes.
		boolean keepOpen = listView.menuItemClickListener != null
				&& listView.menuItemClickListener.onMenuItemClick(layout.position, layout.menu, index);
		if (!keepOpen) {
			listView.closeMenu();
		}
	}
}
