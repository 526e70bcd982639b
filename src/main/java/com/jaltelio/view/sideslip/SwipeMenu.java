package com.jaltelio.view.sideslip;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row shows when swiped, filled by the list's SwipeMenuCreator.
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
