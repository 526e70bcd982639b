package com.jaltelio.view.slidelistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The touch rules of the sliding lists. A horizontal drag on a row whose mode allows that way
 * slides the row's front; on release the row opens (past half its back view) or closes. While
 * a row is open, a touch on its revealed back views goes on to them (their buttons), any other
 * touch closes the row and does nothing else.
 */
public class SlideTouchHelper {
	/** The event goes on to the list as usual. */
	public static final int PASS = 0;
	/** The event is the helper's. */
	public static final int CONSUME = 1;
	/** A slide begins with this event: the list's own gesture must be cancelled. */
	public static final int START = 2;

	public interface Host {
		SlideListView.SlideMode getSlideModeAt(int position, View child);

		default void onSlideStart(int position) {
		}

		default void onSlideEnd(int position) {
		}

		default void onItemOpened(int position) {
		}

		default void onItemClosed(int position) {
		}
	}

	private final ListView list;
	private final Host host;
	private final int touchSlop;
	private SlideItemView target;
	private int targetPosition;
	private SlideListView.SlideMode mode;
	private SlideItemView openItem;
	private int openPosition;
	private float downX;
	private float downY;
	private int startOffset;
	private boolean sliding;
	private boolean decided;
	private boolean swallow;

	public SlideTouchHelper(ListView list, Host host) {
		this.list = list;
		this.host = host;
		this.touchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
	}

	/**
	 * A list's dispatchTouchEvent through the helper: the event goes on to the list unless a
	 * slide has it; when a slide begins the rows and the list forget the press, so no click
	 * follows the slide.
	 */
	public boolean dispatch(MotionEvent ev, java.util.function.Predicate<MotionEvent> listDispatch) {
		int result = onTouchEvent(ev);
		if (result == PASS) {
			return listDispatch.test(ev);
		}
		if (result == START) {
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			listDispatch.test(cancel);
			cancel.recycle();
		}
		return true;
	}

	public int onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return onDown(ev);
		case MotionEvent.ACTION_MOVE:
			if (swallow) {
				return CONSUME;
			}
			if (sliding) {
				target.moveTo(clamp(startOffset + (int) (ev.getX() - downX)));
				return CONSUME;
			}
			if (target != null && !decided) {
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
					decided = true;
				} else if (Math.abs(dx) > touchSlop && allows(dx)) {
					decided = true;
					sliding = true;
					startOffset = target.getOffset();
					// Counted from here, so the row does not jump by the slop.
					downX = ev.getX();
					if (list.getParent() != null) {
						list.getParent().requestDisallowInterceptTouchEvent(true);
					}
					host.onSlideStart(targetPosition);
					return START;
				}
			}
			return PASS;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (swallow) {
				swallow = false;
				return CONSUME;
			}
			if (sliding) {
				sliding = false;
				settle();
				host.onSlideEnd(targetPosition);
				return CONSUME;
			}
			return PASS;
		default:
			return swallow || sliding ? CONSUME : PASS;
		}
	}

	private int onDown(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		sliding = false;
		decided = false;
		swallow = false;
		target = null;
		int position = list.pointToPosition((int) downX, (int) downY);
		View child = position == AdapterView.INVALID_POSITION ? null
				: list.getChildAt(position - list.getFirstVisiblePosition());
		if (openItem != null) {
			if (child == openItem && !openItem.isOverFront(downX - child.getLeft())) {
				// A revealed button of the open row.
				return PASS;
			}
			closeOpenItem();
			swallow = true;
			return CONSUME;
		}
		if (child instanceof SlideItemView) {
			mode = host.getSlideModeAt(position, child);
			if (mode != null && mode != SlideListView.SlideMode.NONE) {
				target = (SlideItemView) child;
				targetPosition = position;
			}
		}
		return PASS;
	}

	private boolean allows(float dx) {
		boolean left = (mode == SlideListView.SlideMode.LEFT || mode == SlideListView.SlideMode.BOTH)
				&& target.leftWidth() > 0;
		boolean right = (mode == SlideListView.SlideMode.RIGHT || mode == SlideListView.SlideMode.BOTH)
				&& target.rightWidth() > 0;
		return dx < 0 ? left : right;
	}

	private int clamp(int x) {
		boolean left = mode == SlideListView.SlideMode.LEFT || mode == SlideListView.SlideMode.BOTH;
		boolean right = mode == SlideListView.SlideMode.RIGHT || mode == SlideListView.SlideMode.BOTH;
		int min = left ? -target.leftWidth() : 0;
		int max = right ? target.rightWidth() : 0;
		return Math.max(min, Math.min(max, x));
	}

	private void settle() {
		int offset = target.getOffset();
		if (offset < 0 && -offset > target.leftWidth() / 2) {
			target.animateTo(-target.leftWidth());
		} else if (offset > 0 && offset > target.rightWidth() / 2) {
			target.animateTo(target.rightWidth());
		} else {
			target.animateTo(0);
			return;
		}
		openItem = target;
		openPosition = targetPosition;
		host.onItemOpened(openPosition);
	}

	/** Closes the open row, if any (animated). */
	public void closeOpenItem() {
		if (openItem != null) {
			openItem.close();
			openItem = null;
			host.onItemClosed(openPosition);
		}
	}

	/** Forgets the open row at once (the list's rows are rebound). */
	public void reset() {
		if (openItem != null) {
			openItem.reset();
			openItem = null;
		}
		sliding = false;
		swallow = false;
		target = null;
	}
}
