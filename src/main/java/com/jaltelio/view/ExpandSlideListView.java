/*
 * Routes every touch through a SlideTouchHelper, which asks getSlideModeAt for each row whether it
 * may slide: rows that are SlideItemView slide left, and every other row stays fixed.
 */
package com.jaltelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.jaltelio.view.slidelistview.SlideItemView;
import com.jaltelio.view.slidelistview.SlideListView;
import com.jaltelio.view.slidelistview.SlideResetObserver;
import com.jaltelio.view.slidelistview.SlideTouchHelper;

/**
 * An ExpandableListView whose sliding rows (SlideItemView children, such as CoustomerItemView)
 * slide left to show their buttons; group rows do not slide.
 */
public class ExpandSlideListView extends ExpandableListView implements SlideTouchHelper.Host {
	private final SlideTouchHelper touchHelper = new SlideTouchHelper(this, this);

	public ExpandSlideListView(Context context) {
		super(context);
	}

	public ExpandSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter != null) {
			// A SlideResetObserver bound to this helper watches the new adapter's data, and reset
			// below runs on every adapter swap, null included.
			adapter.registerDataSetObserver(new SlideResetObserver(touchHelper));
		}
		touchHelper.reset();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The helper gets the event together with a callback into the normal ExpandableListView
		// dispatch, so it can either consume the event or pass it on.
		return touchHelper.dispatch(ev, e -> ExpandSlideListView.super.dispatchTouchEvent(e));
	}

	@Override
	public SlideListView.SlideMode getSlideModeAt(int position, View child) {
		return child instanceof SlideItemView ? SlideListView.SlideMode.LEFT : SlideListView.SlideMode.NONE;
	}
}
