/*
 * Follows the path from the day title to the week view and on to the month view. There it adds,
 * edits and deletes a note for today through EditNoteActivity. After each change it checks both
 * the month's list rows and the days that the CalendarView marks, read straight from its
 * eventDates field. The last step checks the month screen's own event-remind entry.
 */
package com.jaltelio.journal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltelio.activity.EventRemindActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.WeekAimActivity;
import com.jaltelio.activity2.EditNoteActivity;
import com.jaltelio.activity2.MonthAimActivity1;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static com.jaltelio.Screens.deliverResult;
import static com.jaltelio.Screens.next;
import static com.jaltelio.Screens.tapInDialog;
import static com.jaltelio.journal.JournalScreens.idle;
import static com.jaltelio.journal.JournalScreens.row;
import static com.jaltelio.journal.JournalScreens.rows;
import static com.jaltelio.journal.JournalScreens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The month view (MonthAimActivity1), opened from the week title: notes of a day, marked on the calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MonthViewTest {

	@Test
	public void notesAreAddedEditedAndDeletedAndTheirDaysMarked() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work posted during setup before the title is tapped.
		idle();
		main.findViewById(R.id.main_txt_titleName).performClick();
		WeekAimActivity week = next(main, WeekAimActivity.class);
		week.findViewById(R.id.week_aim_txt_titleName).performClick();
		MonthAimActivity1 month = next(week, MonthAimActivity1.class);
		ListView list = (ListView) month.findViewById(R.id.month_list_view);
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Today is unmarked before any note exists.
		assertFalse(marks(month).contains(today));

		month.findViewById(R.id.actor).performClick();
		EditNoteActivity editor = next(month, EditNoteActivity.class);
		EditText note = (EditText) editor.findViewById(R.id.editNote_edt_note);
		StringBuilder text = new StringBuilder("拜访");
		// Builds 138 characters: 拜访 followed by 136 copies of 记.
		while (text.length() < 138) {
			text.append('记');
		}
		note.setText(text);
		note.setSelection(note.length());
		// Inserting five characters after 138 would give 143, so the editor's limit of 140 keeps
		// only the 1 and 2 of the insert.
		note.getText().insert(note.getSelectionEnd(), "12345");
		idle();
		assertEquals(140, note.length());
		// The counter shows the length over the limit, which here is full.
		assertEquals("140/140", ((TextView) editor.findViewById(R.id.editNote_txt_change)).getText().toString());
		editor.findViewById(R.id.editNote_btn_complete).performClick();
		assertTrue(editor.isFinishing());
		deliverResult(month, editor);
		// The saved note lists with its text ending in 12, and today becomes marked.
		assertTrue(rows(list), rows(list).contains(text + "12"));
		assertTrue(marks(month).contains(today));

		// Tapping the note opens it in the editor again. Saving the new text replaces the old row
		// rather than adding a second one.
		tapItem(list, "拜访");
		editor = next(month, EditNoteActivity.class);
		((EditText) editor.findViewById(R.id.editNote_edt_note)).setText("改约明天");
		editor.findViewById(R.id.editNote_btn_complete).performClick();
		deliverResult(month, editor);
		assertTrue(rows(list), rows(list).contains("改约明天"));
		assertFalse(rows(list), rows(list).contains("拜访"));

		menuButton(row(list, "改约明天")).performClick();
		tapInDialog("确定");
		assertFalse(rows(list), rows(list).contains("改约明天"));
		// Deleting the day's only note removes its mark.
		assertFalse(marks(month).contains(today));

		month.findViewById(R.id.main_ll_eventRemind).performClick();
		assertEquals(EventRemindActivity.class.getName(),
				shadowOf(month).getNextStartedActivity().getComponent().getClassName());
	}

	/** The days of the shown month that the calendar marks. */
	@SuppressWarnings("unchecked")
	private static List<Integer> marks(MonthAimActivity1 month) throws Exception {
		// Reads the marked days from the calendar view by reflection, as a list of day-of-month
		// numbers.
		Field events = CalendarView.class.getDeclaredField("eventDates");
		events.setAccessible(true);
		return (List<Integer>) events.get(month.findViewById(R.id.calendarview));
	}

	/** The first button of the row's swipe menu (a clickable image outside the row's own layout). */
	private static View menuButton(View view) {
		// Searches depth first and returns the first ImageView with a click listener, or null if
		// the tree has none.
		if (view instanceof ImageView && view.hasOnClickListeners()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = menuButton(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
