package com.jaltelio.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers the customer tests share: start what an activity started, find views by text. */
final class CustomerScreens {
	private CustomerScreens() {
	}

	/** Runs the main looper until nothing is due, for the given time at most. */
	static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that the given one started last, asserting its class. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(expected.getSimpleName() + " was started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Starts the activity that the given one started for a result last, asserting its class. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T nextForResult(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Hands the result of a finished activity back to the one that started it for a result. */
	static void deliverResult(Activity starter, Activity finished) {
		shadowOf(starter).receiveResult(shadowOf(starter).getNextStartedActivityForResult().intent,
				shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** The texts of the shown TextViews under view, one a line. */
	static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	/** The shown TextViews under root whose text is exactly text. */
	static List<TextView> withText(View root, String text) {
		List<TextView> found = new ArrayList<TextView>();
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			found.add((TextView) root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
			}
		}
		return found;
	}

	/** The list row (direct child of the list) that holds a TextView with this text. */
	static View rowWithText(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (!withText(list.getChildAt(i), text).isEmpty()) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text + " in:\n" + texts(list));
	}

	/** Lays the list out again, so rows for changed data exist as views. */
	static void relayout(View list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
	}

	static Dialog latestDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog is shown", dialog);
		return dialog;
	}

	/** Taps the item with this text in the shown bottom sheet. */
	static void chooseInSheet(String item) {
		View content = latestDialog().getWindow().getDecorView();
		withText(content, item).get(0).performClick();
	}
}
