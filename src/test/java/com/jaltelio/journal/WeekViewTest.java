/*
 * Drives the week view opened from the main screen's title. Aims saved through ItemSourceImpl for
 * this week's Monday and the Sunday before it are summed into the week rows. Tapping a cell of the
 * day strip switches the lower list to that day, where plans and aims are added, edited and
 * deleted. A new 短讯 plan runs through its editor and the customer picker, and each result is
 * passed back by hand to the screen that started the step. The strip helper finds a cell by the
 * Date stored in its tag.
 */
package com.jaltelio.journal;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.ModifyDuanXunActivity;
import com.jaltelio.activity.SelectedCustomerActivity;
import com.jaltelio.activity.WeekAimActivity;
import com.jaltelio.customer.detail.ItemSourceImpl;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

import static com.jaltelio.Screens.deliverResult;
import static com.jaltelio.Screens.next;
import static com.jaltelio.Screens.tapInDialog;
import static com.jaltelio.journal.JournalScreens.idle;
import static com.jaltelio.journal.JournalScreens.row;
import static com.jaltelio.journal.JournalScreens.rows;
import static com.jaltelio.journal.JournalScreens.tapItem;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The week view (WeekAimActivity), opened from the day title: week aims, the strip, a day's aims and plans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WeekViewTest {

	@Test
	public void weekAimsSumTheDaysAndADayIsPlannedAsOnTheDayView() throws Exception {
		Calendar monday = Calendar.getInstance();
		// Setting Monday as the first day before setting the weekday keeps the result in the
		// Monday-to-Sunday week that holds today, so on a Sunday it lands six days back.
		monday.setFirstDayOfWeek(Calendar.MONDAY);
		monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		Calendar lastSunday = (Calendar) monday.clone();
		// The day before that Monday falls in the previous week, so its aim must not count toward
		// this week.
		lastSunday.add(Calendar.DAY_OF_MONTH, -1);
		new ItemSourceImpl().addAim(monday.getTime(), "新增主顾", 2, "0");
		new ItemSourceImpl().addAim(lastSunday.getTime(), "新增主顾", 5, "0");
		KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
		customer.setId("k6");
		customer.setName("赵六");
		QiDianApplication.dbUtils.save(customer);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		main.findViewById(R.id.main_txt_titleName).performClick();
		WeekAimActivity week = next(main, WeekAimActivity.class);
		ListView list = (ListView) week.findViewById(R.id.week_list_view);
		String shown = rows(list);
		// The 2 saved for Monday shows, and the 5 saved for the Sunday before does not.
		assertTrue(shown, shown.contains("新增主顾 零人/二人"));
		assertTrue(shown, shown.contains("访量 零访/零访"));
		row(list, "访量").performClick();
		// Choosing 十访 changes only the first figure of 访量.
		tapInDialog("十访");
		assertTrue(rows(list), rows(list).contains("访量 十访/零访"));

		cell(week, monday.getTime()).performClick();
		shown = rows(list);
		// Only the text after 今日目标 is checked, so the match must come from the Monday's own aims
		// and not from the week rows above.
		assertTrue(shown, shown.substring(shown.indexOf("今日目标")).contains("新增主顾 零人/二人"));

		// Back to today, so the plan added below belongs to the current day and counts toward 访量.
		cell(week, new Date()).performClick();
		row(list, "添加计划").performClick();
		tapInDialog("短讯");
		row(list, "短讯").performClick();
		ModifyDuanXunActivity editor = next(week, ModifyDuanXunActivity.class);
		editor.findViewById(R.id.duanxun_add_custormer_layout).performClick();
		tapInDialog("从列表中选择");
		SelectedCustomerActivity picker = next(editor, SelectedCustomerActivity.class);
		((TextView) picker.findViewById(R.id.kehuliebiao_edt_serch)).setText("赵");
		tapItem((ListView) picker.findViewById(R.id.search_listView), "赵六");
		// Each screen was built on its own, so the picker's result is handed to the editor here,
		// and the editor's result to the week view below.
		deliverResult(editor, picker);
		editor.findViewById(R.id.duanxun_aim_layout).performClick();
		tapInDialog("约访");
		editor.findViewById(R.id.duanxun_result_layout).performClick();
		tapInDialog("完成");
		editor.findViewById(R.id.duanxun_btn_complete).performClick();
		deliverResult(week, editor);
		shown = rows(list);
		assertTrue(shown, shown.contains("短讯 | 赵六 | 约访 | 完成"));
		// The completed 短讯 raises the second figure of 访量 from 零访 to 一访, and deleting it below
		// brings it back.
		assertTrue(shown, shown.contains("访量 十访/一访"));

		row(list, "短讯 | 赵六").findViewById(R.id.row_left_delete).performClick();
		tapInDialog("确定");
		shown = rows(list);
		assertFalse(shown, shown.contains("短讯"));
		assertTrue(shown, shown.contains("访量 十访/零访"));

		// A newly added aim starts at 零件/零件 and, like 访量, takes its first figure from the dialog.
		row(list, "添加目标").performClick();
		tapInDialog("送建议书");
		assertTrue(rows(list), rows(list).contains("送建议书 零件/零件"));
		row(list, "送建议书").performClick();
		tapInDialog("二件");
		assertTrue(rows(list), rows(list).contains("送建议书 二件/零件"));
		row(list, "送建议书").findViewById(R.id.row_left_delete).performClick();
		tapInDialog("确定");
		assertFalse(rows(list), rows(list).contains("送建议书"));
	}

	/** The strip's cell for the given day. */
	private static View cell(WeekAimActivity week, Date day) {
		// The seven strip cells from Monday to Sunday, each carrying its Date as a tag.
		int[] ids = { R.id.week_aim_monday, R.id.week_aim_tuesday, R.id.week_aim_wednesday,
				R.id.week_aim_thursday, R.id.week_aim_friday, R.id.week_aim_saturday, R.id.week_aim_sunday };
		for (int id : ids) {
			View cell = week.findViewById(id);
			// Both sides go through DateUtils.formatDay, so the match is on the formatted text,
			// not on Date equality.
			if (DateUtils.formatDay((Date) cell.getTag()).equals(DateUtils.formatDay(day))) {
				return cell;
			}
		}
		// A day outside the shown week fails the test here instead of returning null.
		throw new AssertionError("no cell for " + day);
	}
}
