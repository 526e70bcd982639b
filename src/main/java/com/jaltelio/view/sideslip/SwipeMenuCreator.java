package com.jaltelio.view.sideslip;

/**
 * Fills the swipe menu of each new row.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
