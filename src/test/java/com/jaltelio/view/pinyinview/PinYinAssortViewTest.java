/*
 * Lays out a letter bar 270 px high and sends it hand-made touch events at chosen heights. It
 * checks that the listener hears a letter only when the touch enters a new slot, and hears the
 * release on ACTION_UP.
 */
package com.jaltelio.view.pinyinview;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The letter bar: a touch reports the letter of its slot once per new slot, then the release. */
@RunWith(RobolectricTestRunner.class)
public class PinYinAssortViewTest {

	@Test
	public void touchAndDragReportLettersThenRelease() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PinYinAssortView bar = new PinYinAssortView(activity);
		FrameLayout root = new FrameLayout(activity);
		// A height of 270 px gives each of the 27 slots 10 px.
		root.addView(bar, new FrameLayout.LayoutParams(40, 270));
		activity.setContentView(root);
		// Measured and laid out by hand so the bar knows its height before any touch arrives.
		bar.measure(0, 0);
		bar.layout(0, 0, 40, 270);
		final List<String> events = new ArrayList<String>();
		bar.setOnTouchAssortListener(new PinYinAssortView.OnLetterSelectListener() {
			@Override
			public void onLetterSelected(String letter) {
				events.add(letter);
			}

			@Override
			public void onLetterReleased() {
				events.add("released");
			}
		});
		// 27 slots of 10 px: A..Z then #.
		touch(bar, MotionEvent.ACTION_DOWN, 5);
		// y 9 is still in slot 0 (A), so no second A is reported.
		touch(bar, MotionEvent.ACTION_MOVE, 9);
		// 25 / 10 = slot 2, C; the move jumped straight there, so B is never reported.
		touch(bar, MotionEvent.ACTION_MOVE, 25);
		// 265 / 10 = slot 26, the last slot, #.
		touch(bar, MotionEvent.ACTION_MOVE, 265);
		// y 400 lies past the bar and adds no event.
		touch(bar, MotionEvent.ACTION_MOVE, 400);
		touch(bar, MotionEvent.ACTION_UP, 400);
		assertEquals("[A, C, #, released]", events.toString());
	}

	private static void touch(PinYinAssortView bar, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// x 20 lies inside the bar's 40 px width.
		MotionEvent e = MotionEvent.obtain(now, now, action, 20, y, 0);
		bar.dispatchTouchEvent(e);
		e.recycle();
	}
}
