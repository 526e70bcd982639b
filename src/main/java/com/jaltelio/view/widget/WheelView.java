/*
 * Shows a vertical wheel of rows built by an AbstractWheelTextAdapter, with the current item in
 * the middle slot and one spare row above and below the visible window. Every change of the
 * current item goes through rebuild, which recreates the row views, and then notifyChanged. Such
 * changes come from setCurrentItem, from a drag handled by scrollRows, or from a tap. scrollOffset
 * is the drag state they share: applyOffset shifts each row by it, less one row height, so the
 * spare top row sits above the view. Drawing puts the center drawable under the rows and the
 * shadows over them.
 */
package com.jaltelio.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.jaltelio.view.widget.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of rows from an AbstractWheelTextAdapter: the middle row is the current item.
 * Dragging moves the rows (the row nearest the middle becomes current), a tap on another row
 * selects it; every change of the current item is told to the changing listeners.
 */
public class WheelView extends LinearLayout {
	/**
	 * Rows shown at once. The measured height is itemHeight times this, and the current row sits
	 * in slot visibleItems / 2.
	 */
	private int visibleItems = 5;
	private int currentItem;
	private AbstractWheelTextAdapter viewAdapter;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Drawable centerDrawable;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	/**
	 * Height of one row in pixels: 40 dp times density, e.g. 80 at density 2.
	 */
	private int itemHeight;
	private int touchSlop;
	/**
	 * Where the touch began, measured against touchSlop to tell a drag from a tap.
	 */
	private float downY;
	/**
	 * Y of the last handled move, so each move scrolls only by its own delta.
	 */
	private float lastY;
	private boolean dragging;
	// Pixels the rows are moved from their rest place; positive moves them down.
	private int scrollOffset;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		// Truncated to int, e.g. 40 * 1.5 = 60.
		itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
		requestLayout();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		viewAdapter = adapter;
		int count = adapter == null ? 0 : adapter.getItemCount();
		// Clamps the current item into the new count; with no adapter or zero items it becomes 0.
		// This clamp is not reported to listeners.
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		scrollOffset = 0;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** The change is made at once, animated or not. */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || viewAdapter.getItemCount() == 0) {
			return;
		}
		// Clamps rather than ignores, e.g. index 7 with 5 items gives 4, so a tap past either end
		// lands on the first or last item.
		index = Math.max(0, Math.min(index, viewAdapter.getItemCount() - 1));
		scrollOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuild();
			notifyChanged(old, index);
		} else {
			// The same item still needs applyOffset, since the reset offset must settle a
			// half-finished drag back into place.
			applyOffset();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	/** The drawable marks the current row (drawn behind its text). */
	public void setWheelForeground(int resource) {
		centerDrawable = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	public void setShadowColor(int start, int middle, int end) {
		int[] colors = new int[] { start, middle, end };
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		invalidate();
	}

	private void notifyChanged(int oldValue, int newValue) {
		// Iterates over a copy, so a listener that adds listeners during the call cannot break the
		// loop.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/** One row above and one below the visible ones are kept for dragging. */
	private void rebuild() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int half = visibleItems / 2;
		// With 5 visible and current 0 this asks for indices -3..3, seven rows. Indices the
		// adapter rejects give an empty View, so every slot keeps its place.
		for (int i = currentItem - half - 1; i <= currentItem + half + 1; i++) {
			View row = viewAdapter.getItemView(i, null, this);
			if (row == null) {
				row = new View(getContext());
			}
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
		}
		applyOffset();
	}

	private void applyOffset() {
		for (int i = 0; i < getChildCount(); i++) {
			// Subtracting one row height hides the spare top row. With height 80 and offset 0,
			// every row is moved up 80.
			getChildAt(i).setTranslationY(scrollOffset - itemHeight);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to itemHeight * visibleItems whatever the parent offers, e.g. 400
		// for five 80-pixel rows.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(itemHeight * visibleItems, MeasureSpec.EXACTLY));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Top of the middle slot, e.g. 2 * 80 = 160 for five rows.
		int top = itemHeight * (visibleItems / 2);
		if (centerDrawable != null) {
			centerDrawable.setBounds(0, top, getWidth(), top + itemHeight);
			centerDrawable.draw(canvas);
		}
		// The rows are drawn between the marker and the shadows, so the shadows fade the outer
		// rows and the marker stays behind the text.
		super.dispatchDraw(canvas);
		if (topShadow != null) {
			topShadow.setBounds(0, 0, getWidth(), top);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, top + itemHeight, getWidth(), getHeight());
			bottomShadow.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			dragging = false;
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the vertical move.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				scrollRows((int) (event.getY() - lastY));
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				// Slot under the finger minus the middle slot. With height 80 and 5 rows, y = 300
				// gives 3 - 2 = 1, the next item; y = 50 gives -2.
				int row = (int) (event.getY() / itemHeight) - visibleItems / 2;
				setCurrentItem(currentItem + row, true);
			} else {
				// scrollRows has already chosen the nearest item, so this only clears the leftover
				// offset.
				setCurrentItem(currentItem, true);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			setCurrentItem(currentItem, true);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Each time the offset passes half a row, the current item moves one step and the offset is
	 * shifted back by a row. With height 80, offset 30 plus dy 20 gives 50 > 40, so the item goes
	 * back one and the offset becomes -30.
	 */
	private void scrollRows(int dy) {
		int last = viewAdapter.getItemCount() - 1;
		int item = currentItem;
		scrollOffset += dy;
		while (scrollOffset > itemHeight / 2 && item > 0) {
			item--;
			scrollOffset -= itemHeight;
		}
		while (scrollOffset < -itemHeight / 2 && item < last) {
			item++;
			scrollOffset += itemHeight;
		}
		// The ends are pulled no further than half a row.
		scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
		if (item != currentItem) {
			int old = currentItem;
			currentItem = item;
			// The rows are rebuilt around the new item and keep the remaining offset.
			rebuild();
			notifyChanged(old, item);
		} else {
			applyOffset();
		}
	}
}
