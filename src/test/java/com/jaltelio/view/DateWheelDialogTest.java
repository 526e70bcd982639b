/*
 * Shows the date wheel dialog on a bare activity and moves its year, month and day wheels by
 * index. It checks that the day wheel is clamped when the chosen month gets shorter, and that 确定
 * passes the three labels to the listener.
 */
package com.jaltelio.view;

import android.app.Activity;

import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The date wheels: the day count follows the chosen year and month; 确定 reports the labels. */
@RunWith(RobolectricTestRunner.class)
public class DateWheelDialogTest {

	@Test
	public void dayCountFollowsYearAndMonthAndConfirmReportsTheLabels() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DateWheelDialog dialog = new DateWheelDialog(activity);
		final String[] picked = new String[3];
		dialog.setListener(new DateWheelDialog.OnDateChangedListener() {
			@Override
			public void onDateChanged(String year, String month, String day) {
				picked[0] = year;
				picked[1] = month;
				picked[2] = day;
			}
		});
		dialog.show();
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// Index 100 is this year; 2024 is a leap year, 2023 is not.
		dialog.yearWheel.setCurrentItem(100 + 2024 - thisYear);
		dialog.monthWheel.setCurrentItem(0);
		// Day index 30 is 31 January.
		dialog.dayWheel.setCurrentItem(30);
		dialog.monthWheel.setCurrentItem(1);
		// February 2024 has 29 days, so day 31 is clamped to the last index, 28.
		assertEquals(28, dialog.dayWheel.getCurrentItem());
		dialog.yearWheel.setCurrentItem(100 + 2023 - thisYear);
		// February 2023 has 28 days, so the day falls to index 27, the 28th.
		assertEquals(27, dialog.dayWheel.getCurrentItem());

		dialog.dialog.findViewById(R.id.wheel_enter_btn).performClick();
		assertEquals("2023", picked[0]);
		// The month label has no leading zero.
		assertEquals("2", picked[1]);
		assertEquals("28", picked[2]);
	}
}
