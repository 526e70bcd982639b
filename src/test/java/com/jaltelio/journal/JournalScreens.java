package com.jaltelio.journal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers the journal tests share: run the looper, read and tap rows, sheets and dialogs. */
final class JournalScreens {
	private JournalScreens() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that from started last, asserting its class. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(expected.getSimpleName() + " was started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		T started = Robolectric.buildActivity(expected, intent).setup().get();
		idle();
		return started;
	}

	/** Hands the result of finished back to starter, as the system does on its return. */
	static void deliverResult(Activity starter, Activity finished) {
		shadowOf(starter).receiveResult(shadowOf(starter).getNextStartedActivityForResult().intent,
				shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		idle();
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

	/** The list's rows laid out afresh, their texts one row a line. */
	static String rows(ListView list) {
		layout(list);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			all.append(texts(list.getChildAt(i)).replace('\n', ' ').trim()).append('\n');
		}
		return all.toString();
	}

	/** The first row of the list whose texts, joined by spaces, contain part. */
	static View row(ListView list, String part) {
		layout(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).replace('\n', ' ').contains(part)) {
				return list.getChildAt(i);
			}
		}
		fail("no row with " + part + " in\n" + rows(list));
		return null;
	}

	/** Taps the list item whose texts contain part, as the list's item click listener sees it. */
	static void tapItem(ListView list, String part) {
		View item = row(list, part);
		int position = list.getPositionForView(item);
		list.performItemClick(item, position, list.getItemIdAtPosition(position));
		idle();
	}

	/** The rows of the list whose texts contain part, top to bottom. */
	static List<View> rowsWith(ListView list, String part) {
		layout(list);
		List<View> found = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(part)) {
				found.add(list.getChildAt(i));
			}
		}
		return found;
	}

	private static void layout(ListView list) {
		idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
	}

	/** Taps the view showing exactly text in the dialog shown last (an action sheet or a confirm). */
	static void tapInDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog is shown", dialog);
		View view = find(dialog.getWindow().getDecorView(), text);
		assertNotNull("the dialog shows " + text + ":\n" + texts(dialog.getWindow().getDecorView()), view);
		view.performClick();
		idle();
	}

	/** The texts of the dialog shown last. */
	static String dialogTexts() {
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
