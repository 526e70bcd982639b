/*
 * A ListView that wraps any adapter given to it in SwipeMenuAdapter and lets only SwipeMenuLayout
 * rows slide, in the single direction that swipeDirection gives. It forwards the touch helper's
 * callbacks to its own listeners after subtracting the header count, so those listeners see
 * adapter positions.
 */
package com.jaltelio.view.sideslip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.jaltelio.view.slidelistview.SlideListView;

/**
 * A ListView whose rows swipe to show a menu of buttons made by the SwipeMenuCreator. Menu
 * clicks go to the OnMenuItemClickListener with the row's adapter position.
 */
public class SwipeMenuListView extends SlideListView {
	/**
	 * Any negative value means rows swipe left; zero or positive means they swipe right.
	 */
	int swipeDirection = -1;
	SwipeMenuCreator menuCreator;
	OnMenuItemClickListener menuItemClickListener;
	private OnSwipeListener swipeListener;
	private OnMenuStateChangeListener menuStateChangeListener;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The wrapper is not a SlideBaseAdapter, so SlideListView copies no slide attributes into
		// it; rows keep SlideItemView's defaults (scroll action, 200 ms). Null stays null so the
		// adapter can be cleared.
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
	}

	/** -1: rows swipe to the left (menu at the right edge); 1: to the right. */
	public void setSwipeDirection(int direction) {
		this.swipeDirection = direction;
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.swipeListener = listener;
	}

	public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
		this.menuStateChangeListener = listener;
	}

	/**
	 * Package-private bridge so SwipeMenuButtonListener can reach the protected closeOpenItem,
	 * which closes with an animation.
	 */
	void closeMenu() {
		closeOpenItem();
	}

	@Override
	public SlideMode getSlideModeAt(int position, View child) {
		if (!(child instanceof SwipeMenuLayout)) {
			return SlideMode.NONE;
		}
		return swipeDirection < 0 ? SlideMode.LEFT : SlideMode.RIGHT;
	}

	@Override
	public void onSlideStart(int position) {
		if (swipeListener != null) {
			// The header count is subtracted here, so with one header, list position 3 is reported
			// as 2.
			swipeListener.onSwipeStart(position - getHeaderViewsCount());
		}
	}

	@Override
	public void onSlideEnd(int position) {
		if (swipeListener != null) {
			swipeListener.onSwipeEnd(position - getHeaderViewsCount());
		}
	}

	@Override
	public void onItemOpened(int position) {
		if (menuStateChangeListener != null) {
			menuStateChangeListener.onMenuOpen(position - getHeaderViewsCount());
		}
	}

	@Override
	public void onItemClosed(int position) {
		if (menuStateChangeListener != null) {
			menuStateChangeListener.onMenuClose(position - getHeaderViewsCount());
		}
	}

	/**
	 * The position passed here is already an adapter position, taken from SwipeMenuLayout.position
	 * as set in getView.
	 */
	public interface OnMenuItemClickListener {
		/** Returns true to keep the menu open. */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	public interface OnMenuStateChangeListener {
		void onMenuOpen(int position);

		void onMenuClose(int position);
	}
}
