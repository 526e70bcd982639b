package com.jaltelio.journal;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.jaltelio.Screens.texts;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers the journal tests share: run the looper, read and tap rows, sheets and dialogs. */
final class JournalScreens {
	private JournalScreens() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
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

	/** The texts of the dialog shown last. */
	static String dialogTexts() {
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}
}
