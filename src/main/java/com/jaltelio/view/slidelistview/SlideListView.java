/*
 * Extends ListView so that every touch passes first through a SlideTouchHelper, which slides rows,
 * while the list serves as the helper's Host by telling it each row's mode. setAdapter pushes the
 * XML attribute defaults into a SlideBaseAdapter and registers an observer that drops any open row
 * when the data changes. The adapter's getSlideMode then decides the mode row by row.
 */
package com.jaltelio.view.slidelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jaltelio.qdjournal.R;

/**
 * A ListView whose rows, built by a SlideBaseAdapter, slide to show their back views. The
 * attributes slideMode, slideLeftAction, slideRightAction and slideAnimationTime give the
 * defaults the adapter's rows take; the adapter's getSlideMode(position) decides per row.
 */
public class SlideListView extends ListView implements SlideTouchHelper.Host {

	public enum SlideMode {
		NONE, LEFT, RIGHT, BOTH
	}

	/**
	 * These values hold only for the one-argument constructor; the attribute constructor
	 * overwrites them from XML.
	 */
	SlideMode slideMode = SlideMode.LEFT;
	int leftAction = SlideItemView.ACTION_SCROLL;
	int rightAction = SlideItemView.ACTION_SCROLL;
	int animationTime = 200;
	final SlideTouchHelper touchHelper;
	private DataSetObserver resetObserver;
	private ListAdapter observedAdapter;

	public SlideListView(Context context) {
		super(context);
		touchHelper = new SlideTouchHelper(this, this);
	}

	public SlideListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SlideListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideListView);
		// The stored int is used as an ordinal: 0 NONE, 1 LEFT, 2 RIGHT, 3 BOTH. A value outside
		// 0..3 throws ArrayIndexOutOfBoundsException.
		slideMode = SlideMode.values()[a.getInt(R.styleable.SlideListView_slideMode, SlideMode.LEFT.ordinal())];
		leftAction = a.getInt(R.styleable.SlideListView_slideLeftAction, SlideItemView.ACTION_SCROLL);
		rightAction = a.getInt(R.styleable.SlideListView_slideRightAction, SlideItemView.ACTION_SCROLL);
		animationTime = a.getInt(R.styleable.SlideListView_slideAnimationTime, 200);
		a.recycle();
		touchHelper = new SlideTouchHelper(this, this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter stops notifying this list before the new one is set.
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(resetObserver);
		}
		// Values are copied before super.setAdapter so that rows built later by createConvertView
		// use them; copying on every call overrides whatever the adapter held before.
		if (adapter instanceof SlideBaseAdapter) {
			SlideBaseAdapter slideAdapter = (SlideBaseAdapter) adapter;
			slideAdapter.slideMode = slideMode;
			slideAdapter.leftAction = leftAction;
			slideAdapter.rightAction = rightAction;
			slideAdapter.animationTime = animationTime;
		}
		super.setAdapter(adapter);
		observedAdapter = adapter;
		if (adapter != null) {
			if (resetObserver == null) {
				// A single observer is created lazily and reused for every adapter set later.
				resetObserver = new SlideResetObserver(touchHelper);
			}
			adapter.registerDataSetObserver(resetObserver);
		}
		// Clears any slide in progress and snaps an open row of the previous data shut.
		touchHelper.reset();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The lambda calls ListView's own dispatch; the helper decides whether that happens, gets
		// a cancel, or is skipped.
		return touchHelper.dispatch(ev, e -> SlideListView.super.dispatchTouchEvent(e));
	}

	/** Closes the open row, if any. */
	protected void closeOpenItem() {
		touchHelper.closeOpenItem();
	}

	/** The mode the adapter gives the row at this list position (headers and footers: none). */
	@Override
	public SlideMode getSlideModeAt(int position, View child) {
		ListAdapter adapter = getAdapter();
		// ListView wraps the adapter in a HeaderViewListAdapter when headers or footers exist, so
		// it is unwrapped to reach the SlideBaseAdapter.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		// For example, with 2 headers, list position 2 is adapter row 0; a position at or past
		// getCount() is a footer and gets NONE.
		int adapterPosition = position - getHeaderViewsCount();
		if (adapter instanceof SlideBaseAdapter && adapterPosition >= 0 && adapterPosition < adapter.getCount()) {
			return ((SlideBaseAdapter) adapter).getSlideMode(adapterPosition);
		}
		return SlideMode.NONE;
	}
}
