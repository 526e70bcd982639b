package com.jaltelio.customer;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.jaltelio.Screens.texts;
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

	static Dialog latestDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog is shown", dialog);
		return dialog;
	}
}
