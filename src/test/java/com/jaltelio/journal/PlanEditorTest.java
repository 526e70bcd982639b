/*
 * Checks the plan editors that a day-list plan row opens: a visit with a picked customer, a deal
 * and a reminder; a canvassing plan; a tomorrow phone plan saved twice; and the remark fields'
 * length limit. Each test adds a plan through MainActivity and follows the editor with
 * Screens.next. It saves the plan and hands the result back with deliverResult before reading the
 * list and the stored rows. Plan rows show their fields joined by " | ", next to the day's aims,
 * which read as target, plan/actual.
 */
package com.jaltelio.journal;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.ModifyDianHuaActivity;
import com.jaltelio.activity.ModifyMianTanActivity;
import com.jaltelio.activity.ModifyWenJuanActivity;
import com.jaltelio.activity.SelectedCustomerActivity;
import com.jaltelio.customer.detail.ItemSourceImpl;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import static com.jaltelio.Screens.deliverResult;
import static com.jaltelio.Screens.next;
import static com.jaltelio.Screens.tapInDialog;
import static com.jaltelio.journal.JournalScreens.idle;
import static com.jaltelio.journal.JournalScreens.row;
import static com.jaltelio.journal.JournalScreens.rows;
import static com.jaltelio.journal.JournalScreens.rowsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The plan editors (Modify*) opened from the day list: saving updates the plan, the day's aims and the customer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PlanEditorTest {

	/**
	 * Adds a plan of the given type from the first 添加计划 row, then taps its new row, which starts
	 * the editor; callers pick that editor up with next.
	 */
	private static MainActivity startWithPlan(String type) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		ListView list = (ListView) main.findViewById(R.id.main_listView);
		row(list, "添加计划").performClick();
		tapInDialog(type);
		row(list, type).performClick();
		return main;
	}

	/** Chooses the customer from the list that the editor's add-customer row opens. */
	private static void pickCustomer(Activity editor, int addCustomerRow, String name) {
		// The add-customer row offers a choice; the list option opens SelectedCustomerActivity,
		// and the row chosen there is delivered back to the editor.
		editor.findViewById(addCustomerRow).performClick();
		tapInDialog("从列表中选择");
		SelectedCustomerActivity picker = next(editor, SelectedCustomerActivity.class);
		row((ExpandableListView) picker.findViewById(R.id.select_elist), name).performClick();
		deliverResult(editor, picker);
	}

	@Test
	public void aVisitGetsAChosenCustomerADealAndAReminder() throws Exception {
		KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
		customer.setId("k5");
		customer.setName("王五");
		QiDianApplication.dbUtils.save(customer);
		MainActivity main = startWithPlan("面谈");
		ModifyMianTanActivity editor = next(main, ModifyMianTanActivity.class);

		pickCustomer(editor, R.id.main_tan_add_coustomer_layout, "王五");
		editor.findViewById(R.id.mian_tan_visit_aim_layout).performClick();
		tapInDialog("促成签单");
		editor.findViewById(R.id.main_tan_result_layout).performClick();
		tapInDialog("完成");
		editor.findViewById(R.id.main_tan_fyp_layout).performClick();
		tapInDialog("2000P");
		((TextView) editor.findViewById(R.id.miantan_remark_value)).setText("带合同");
		((TextView) editor.findViewById(R.id.miantan_jiezhang_value)).setText("刷卡");
		// A reminder type chosen without its time and lead makes the save fail.
		editor.findViewById(R.id.miantan_rl_remindType).performClick();
		tapInDialog("再联系提醒");
		editor.findViewById(R.id.miantan_btn_complete).performClick();
		idle();
		assertEquals("请将提醒内容填写完整", ShadowToast.getTextOfLatestToast());
		// The editor stays open after the refused save.
		assertFalse(editor.isFinishing());
		editor.findViewById(R.id.miantan_rl_remindTime).performClick();
		// Confirming the time dialog as shown puts the reminder on today, which the date check
		// below relies on.
		tapInDialog("确定");
		editor.findViewById(R.id.miantan_rl_aheadOfTime).performClick();
		tapInDialog("一天");
		editor.findViewById(R.id.miantan_btn_complete).performClick();
		assertTrue(editor.isFinishing());
		deliverResult(main, editor);

		String shown = rows((ListView) main.findViewById(R.id.main_listView));
		// The row joins type, customer, the aim with its premium, the result with the remark, and
		// the payment note.
		assertTrue(shown, shown.contains("面谈 | 王五 | 促成签单2000P | 完成(带合同) | 结账(刷卡)"));
		// One finished visit counts one visit, one signed deal and 2000P of FYP for the day.
		assertTrue(shown, shown.contains("访量 三访/一访"));
		assertTrue(shown, shown.contains("促成签单 零件/一件"));
		assertTrue(shown, shown.contains("FYP 0P/2000P"));
		DayPlanEntity plan = QiDianApplication.dbUtils.findAll(DayPlanEntity.class).get(0);
		assertEquals("k5", plan.getKehuid());
		// The stored reminder time, cut down to its day, is today.
		assertEquals(DateUtils.formatDay(new Date()), DateUtils.normalizeDay(plan.getRemindtime()));
		assertEquals("一天", plan.getAheadoftime());
		// The customer's contact count goes from 0 to 1.
		assertEquals(1, QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "k5").getContacttnum());
	}

	@Test
	public void aCanvassingPlanAddsItsNewCustomersToTheDay() throws Exception {
		MainActivity main = startWithPlan("陌拜");
		ModifyWenJuanActivity editor = next(main, ModifyWenJuanActivity.class);
		editor.findViewById(R.id.wenjuan_aim_layout).performClick();
		tapInDialog("扫楼");
		editor.findViewById(R.id.wemjuan_add_custormer_layout).performClick();
		// Two people are picked as new customers.
		tapInDialog("二人");
		editor.findViewById(R.id.wenjuan_btn_complete).performClick();
		assertTrue(editor.isFinishing());
		deliverResult(main, editor);

		String shown = rows((ListView) main.findViewById(R.id.main_listView));
		assertTrue(shown, shown.contains("陌拜 | 扫楼 | 新增主顾二人"));
		// The canvassing plan counts two visits and two new customers.
		assertTrue(shown, shown.contains("访量 三访/二访"));
		assertTrue(shown, shown.contains("新增主顾 零人/二人"));
		// the columns the screen doesn't show keep their stored values
		assertEquals(1, QiDianApplication.dbUtils.findAll(DayPlanEntity.class).get(0).getBanana());
	}

	@Test
	public void aTomorrowPhonePlanSavedAgainWithoutAResultCountsNothingDown() throws Exception {
		// Today's visit aim exists before the screen starts, at 零访 planned and 一访 done.
		new ItemSourceImpl().addAim(new Date(), "访量", 0, "0");
		KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
		customer.setId("k5");
		customer.setName("王五");
		QiDianApplication.dbUtils.save(customer);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.main_listView);
		List<View> adds = rowsWith(list, "添加计划");
		// The last 添加计划 row adds the plan for tomorrow.
		adds.get(adds.size() - 1).performClick();
		tapInDialog("电话");
		row(list, "电话").performClick();
		ModifyDianHuaActivity editor = next(main, ModifyDianHuaActivity.class);
		pickCustomer(editor, R.id.phone_add_custormer, "王五");
		editor.findViewById(R.id.phone_add_aim_layout).performClick();
		tapInDialog("约访");
		// Saved with an aim but no result.
		editor.findViewById(R.id.phone_btn_complete).performClick();
		deliverResult(main, editor);
		row(list, "电话 | 王五").performClick();
		editor = next(main, ModifyDianHuaActivity.class);
		// Saving the reopened plan again with no result must not count the visit aim down.
		editor.findViewById(R.id.phone_btn_complete).performClick();
		assertTrue(editor.isFinishing());
		deliverResult(main, editor);

		// The visit aim still reads 零访/一访.
		assertTrue(rows(list), rows(list).contains("访量 零访/一访"));
	}

	@Test
	public void textPastTwelveCharactersIsTakenBackWhereItWasTyped() {
		MainActivity main = startWithPlan("面谈");
		ModifyMianTanActivity editor = next(main, ModifyMianTanActivity.class);
		EditText remark = (EditText) editor.findViewById(R.id.miantan_remark_value);
		// Inserts one character at the start and then at the end of a full 12-character text.
		for (int at : new int[] {0, 12}) {
			remark.setText("一二三四五六七八九十百千");
			remark.setSelection(at);
			remark.getText().insert(at, "万");
			// The extra character is dropped and the text stays unchanged.
			assertEquals("一二三四五六七八九十百千", remark.getText().toString());
			// The cursor stays where the character was typed.
			assertEquals(at, remark.getSelectionStart());
		}
		EditText account = (EditText) editor.findViewById(R.id.miantan_jiezhang_value);
		account.setText("一二三四五六七八九十百千");
		account.setSelection(12);
		account.getText().insert(12, "刷卡");
		// The payment field has the same 12-character limit and drops both inserted characters.
		assertEquals("一二三四五六七八九十百千", account.getText().toString());
	}
}
