/*
 * Checks touch handling on a sliding list. setUp shows a SlideListView with the two-row RowAdapter
 * and records item clicks in events; the adapter's delete buttons and the menu listener write into
 * the same list. tap sends a down and an up at one point, and swipe sends a down, five evenly
 * spaced moves and an up under one down time. Both then idle the main looper for a second so
 * animations and posted clicks finish. The second test points list at a SwipeMenuListView with a
 * header, so the same helpers drive it.
 */
package com.jaltelio.view.slidelistview;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaltelio.qdjournal.R;
import com.jaltelio.view.sideslip.SwipeMenu;
import com.jaltelio.view.sideslip.SwipeMenuCreator;
import com.jaltelio.view.sideslip.SwipeMenuItem;
import com.jaltelio.view.sideslip.SwipeMenuListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Touch on a sliding list: a tap is an item click; a left swipe opens the row (its back
 * buttons get the taps); while open, any other tap only closes it; a row in mode NONE stays.
 * A swipe menu reports the row's adapter position (headers not counted) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideListViewTest {
	/**
	 * Used by every helper; the menu test reassigns it.
	 */
	private SlideListView list;
	/**
	 * Shared by the item listener, the adapter's delete buttons and the menu listener, so their
	 * order can be checked together.
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new SlideListView(activity);
		list.setAdapter(new RowAdapter(activity));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				events.add("item " + position);
			}
		});
		activity.setContentView(list);
		// Lets layout run so the rows exist as children before getChildAt is used.
		idle();
	}

	@Test
	public void tapClicksSwipeOpensButtonsTapElsewhereCloses() {
		int y = rowY(0);
		tap(list.getWidth() / 2, y);
		assertEquals("[item 0]", events.toString());

		// A leftward drag from near the right edge to x 20 opens row 0.
		swipe(list.getWidth() - 20, 20, y);
		SlideItemView row = (SlideItemView) list.getChildAt(0);
		View delete = row.findViewById(R.id.row_left_delete);
		assertTrue(row.getOffset() != 0);
		assertEquals(View.VISIBLE, row.leftBackView.getVisibility());
		// The revealed button lies at the right edge, where the front was.
		tap(list.getWidth() - 10, y);
		assertEquals("[item 0, delete 0]", events.toString());

		// While the row is open, this tap only closes it: no item click is added.
		tap(20, y);
		assertEquals("[item 0, delete 0]", events.toString());
		assertEquals(0, row.getOffset());
		assertEquals(View.INVISIBLE, row.leftBackView.getVisibility());
		// The delete button is not shown because its back view is hidden again.
		assertTrue(!delete.isShown());

		// Row 1 does not slide.
		swipe(list.getWidth() - 20, 20, rowY(1));
		// RowAdapter gives row 1 mode NONE, so the same swipe leaves it at offset 0.
		assertEquals(0, ((SlideItemView) list.getChildAt(1)).getOffset());
	}

	@Test
	public void swipeMenuReportsTheAdapterPositionAndCloses() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SwipeMenuListView menuList = new SwipeMenuListView(activity);
		TextView header = new TextView(activity);
		header.setText("header");
		// The header becomes child 0, so the data rows "a" and "b" are children 1 and 2.
		menuList.addHeaderView(header);
		menuList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b" }));
		menuList.setSwipeDirection(-1);
		menuList.setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem item = new SwipeMenuItem(activity);
				// An 80 px item at the right edge; the tap at width − 10 below lands on it.
				item.setWidth(80);
				item.setBackground(R.color.del_background_color);
				item.setIcon(R.drawable.del);
				menu.addMenuItem(item);
			}
		});
		menuList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				events.add("menu " + position + " " + index);
				return false;
			}
		});
		activity.setContentView(menuList);
		idle();
		// Pointing list here makes rowY, swipe and tap act on the menu list.
		list = menuList;

		// Child 2 is "b"; headers are not counted, so the menu reports adapter position 1.
		int y = rowY(2);
		swipe(list.getWidth() - 20, 20, y);
		SlideItemView row = (SlideItemView) list.getChildAt(2);
		assertTrue(row.getOffset() != 0);
		tap(list.getWidth() - 10, y);
		// Position 1, and index 0 because the creator adds a single item.
		assertEquals("[menu 1 0]", events.toString());
		// After the menu click the row is back at offset 0.
		assertEquals(0, row.getOffset());
	}

	/**
	 * The vertical middle of a child view; the child index equals the position only while the list
	 * is not scrolled.
	 */
	private int rowY(int position) {
		View row = list.getChildAt(position);
		return (row.getTop() + row.getBottom()) / 2;
	}

	/**
	 * The down and up share one point and have no moves between them, so the list sees a tap, not
	 * a drag.
	 */
	private void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		send(t, MotionEvent.ACTION_DOWN, x, y);
		send(t, MotionEvent.ACTION_UP, x, y);
		idle();
	}

	/**
	 * For a 320 px list the x values run 300, then 244, 188, 132, 76, 20, and the up at 20.
	 */
	private void swipe(float fromX, float toX, float y) {
		long t = SystemClock.uptimeMillis();
		send(t, MotionEvent.ACTION_DOWN, fromX, y);
		for (int i = 1; i <= 5; i++) {
			send(t, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y);
		}
		send(t, MotionEvent.ACTION_UP, toX, y);
		idle();
	}

	private void send(long downTime, int action, float x, float y) {
		// Every event of a gesture shares downTime so the list treats them as one gesture; the
		// event is recycled after dispatch.
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		list.dispatchTouchEvent(e);
		e.recycle();
	}

	private static void idle() {
		// Advances the clock by one second, running delayed messages such as scroll animations.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Two rows with a delete button behind: row 0 slides left, row 1 not at all. */
	private class RowAdapter extends SlideBaseAdapter {
		RowAdapter(Activity activity) {
			super(activity);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// createConvertView builds the row from the front and back layouts given below.
			if (convertView == null) {
				convertView = createConvertView(position);
			}
			// The listener is set again on every call, so a reused row reports its current
			// position.
			convertView.findViewById(R.id.row_left_delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					events.add("delete " + position);
				}
			});
			return convertView;
		}

		@Override
		public SlideListView.SlideMode getSlideMode(int position) {
			// Only position 0 keeps the base adapter's mode; every other row is NONE.
			return position == 0 ? super.getSlideMode(position) : SlideListView.SlideMode.NONE;
		}

		@Override
		public int getFrontLayout(int position) {
			return R.layout.wheel_item_layout;
		}

		@Override
		public int getLeftBackLayout(int position) {
			return R.layout.left_delete_view;
		}

		@Override
		public int getRightBackLayout(int position) {
			return 0;
		}
	}
}
