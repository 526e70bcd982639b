/*
 * Drives MainActivity under Robolectric the way a user does: through the first-start guide, the
 * day list of aims and plans, a plan editor, the customer actions on a plan row and the side
 * drawer. Screens are started with start(), which also runs pending main-looper work. Lists are
 * read and tapped through JournalScreens, which lays the ListView out again before each read.
 * Child screens are followed with Screens.next and their results are handed back with
 * deliverResult, in the order the running app would see them. The tall screen qualifier gives the
 * list room to lay out more rows in one pass.
 */
package com.jaltelio.journal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.EventRemindActivity;
import com.jaltelio.activity.LoginActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.ModifyDianHuaActivity;
import com.jaltelio.activity.NewCustomerActivity;
import com.jaltelio.activity.PinYinCustomListActivity;
import com.jaltelio.activity.ShiYongGongJuActivity;
import com.jaltelio.activity.TuiJianHaoYouActivity;
import com.jaltelio.activity.XiTongSheZhiActivity;
import com.jaltelio.activity2.AccountCenterActivity;
import com.jaltelio.activity2.IssueEventActivity;
import com.jaltelio.activity2.NewsAndIdeaActivity;
import com.jaltelio.customer.detail.ItemSourceImpl;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.service.BackupsService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import server.StubServer;

import static com.jaltelio.Screens.deliverResult;
import static com.jaltelio.Screens.next;
import static com.jaltelio.Screens.tapInDialog;
import static com.jaltelio.journal.JournalScreens.dialogTexts;
import static com.jaltelio.journal.JournalScreens.row;
import static com.jaltelio.journal.JournalScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day journal: MainActivity's list of aims, plans and yesterday's results, as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DayJournalTest {
	/**
	 * Only the drawer test starts this server; tearDown stops it and clears the server property so
	 * that later tests don't reach it.
	 */
	private StubServer server;

	@After
	public void tearDown() {
		// currentPerson is static, so a login set by one test would otherwise carry over into the
		// next.
		QiDianApplication.currentPerson = null;
		if (server != null) {
			server.stop();
			System.clearProperty("qdjournal.server");
		}
	}

	private static MainActivity start() {
		// setup() runs create, start and resume; idle then runs the work they posted to the main
		// looper before the screen is read.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		JournalScreens.idle();
		return main;
	}

	private static ListView list(Activity main) {
		return (ListView) main.findViewById(R.id.main_listView);
	}

	@Test
	public void theFirstStartGuideStepsThroughItsPicturesOnce() {
		MainActivity main = start();
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.main_drawer);
		// The drawer stays locked closed while the guide is showing.
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
		View guide = main.findViewById(R.id.guide_3);
		main.findViewById(R.id.icon_next3).performClick();
		main.findViewById(R.id.icon_next3).performClick();
		// After two taps the guide still shows; the third tap hides it and unlocks the drawer.
		assertTrue(guide.isShown());
		main.findViewById(R.id.icon_next3).performClick();
		assertFalse(guide.isShown());
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
		// A fresh MainActivity no longer has the guide view at all, so the guide appears on the
		// first start only.
		assertNull(start().findViewById(R.id.guide_3));
	}

	@Test
	public void todaysAimsAreAddedSetAndDeletedButNotOnAPastDay() {
		MainActivity main = start();
		ListView list = list(main);
		// A new day starts with the visit aim planned at 三访 and none done; each aim row reads as
		// target, then plan/actual.
		assertTrue(rows(list), rows(list).contains("访量 三访/零访"));

		row(list, "添加目标").performClick();
		String offered = dialogTexts();
		// The dialog leaves out the targets the day already has.
		assertFalse("访量 is added already: " + offered, offered.contains("访量"));
		assertTrue(offered, offered.contains("送建议书") && offered.contains("增员面谈"));
		tapInDialog("送建议书");
		// An aim added from the dialog starts at 零件 planned and 零件 done.
		assertTrue(rows(list), rows(list).contains("送建议书 零件/零件"));

		row(list, "送建议书").performClick();
		// Choosing a count on the aim's row sets its plan, here to 三件.
		tapInDialog("三件");
		assertTrue(rows(list), rows(list).contains("送建议书 三件/零件"));

		row(list, "访量").findViewById(R.id.row_left_delete).performClick();
		// The visit aim refuses deletion with a toast and shows no confirm dialog.
		assertEquals("访量不可删除", ShadowToast.getTextOfLatestToast());
		row(list, "送建议书").findViewById(R.id.row_left_delete).performClick();
		tapInDialog("确定");
		assertFalse(rows(list), rows(list).contains("送建议书"));

		// The left arrow steps one day back; the title adds one to the month because
		// Calendar.MONTH counts from zero.
		main.findViewById(R.id.main_imgv_left).performClick();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		assertEquals((yesterday.get(Calendar.MONTH) + 1) + "月" + yesterday.get(Calendar.DAY_OF_MONTH) + "日",
				((TextView) main.findViewById(R.id.main_txt_titleName)).getText().toString());
		// Adding an aim on a past day is refused with a toast.
		row(list, "添加目标").performClick();
		JournalScreens.idle();
		assertEquals("过去时间不可以添加", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPhonePlanForANewCustomerCountsWhenDoneAndRollsBackWhenDeleted() throws Exception {
		MainActivity main = start();
		ListView list = list(main);
		row(list, "添加计划").performClick();
		tapInDialog("电话");
		row(list, "电话").performClick();
		ModifyDianHuaActivity editor = next(main, ModifyDianHuaActivity.class);

		editor.findViewById(R.id.phone_add_custormer).performClick();
		tapInDialog("新建客户");
		NewCustomerActivity newCustomer = next(editor, NewCustomerActivity.class);
		((TextView) newCustomer.findViewById(R.id.new_custormer_name_edit_view)).setText("张三");
		((TextView) newCustomer.findViewById(R.id.new_custormer_phone_edit_view)).setText("13800000000");
		newCustomer.findViewById(R.id.new_custormer_btn_complete).performClick();
		// The new customer goes back to the phone editor and becomes the plan's customer.
		deliverResult(editor, newCustomer);
		editor.findViewById(R.id.phone_add_aim_layout).performClick();
		tapInDialog("约访");
		editor.findViewById(R.id.phone_result_layout).performClick();
		tapInDialog("完成");
		editor.findViewById(R.id.phone_btn_complete).performClick();
		assertTrue(editor.isFinishing());
		// The editor's result reaches the day list, which then shows the plan's row.
		deliverResult(main, editor);

		assertTrue(rows(list), rows(list).contains("电话 | 张三 | 约访 | 完成"));
		// A finished phone plan counts one visit and raises the customer's contact count from 0 to
		// 1.
		assertTrue(rows(list), rows(list).contains("访量 三访/一访"));
		KeHuXiangQingEntity customer = QiDianApplication.dbUtils.findAll(KeHuXiangQingEntity.class).get(0);
		assertEquals("张三", customer.getName());
		assertEquals(1, customer.getContacttnum());

		row(list, "电话 | 张三").findViewById(R.id.row_left_delete).performClick();
		tapInDialog("确定");
		assertFalse(rows(list), rows(list).contains("电话 |"));
		// Deleting the plan rolls both back: the visit aim returns to 零访 and the contact count to
		// 0.
		assertTrue(rows(list), rows(list).contains("访量 三访/零访"));
		assertEquals(0, QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, customer.getId()).getContacttnum());
	}

	@Test
	public void tomorrowsPlansAndYesterdaysResultsAreListed() {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// Yesterday gets one visit and two adds of new customers.
		new ItemSourceImpl().addAim(yesterday.getTime(), "访量", 0, "0");
		// 新增主顾 from a 短讯 (二人), then from the 陌拜 editor (三人)
		new ItemSourceImpl().addAim(yesterday.getTime(), "新增主顾", 2, "0");
		new ItemSourceImpl().addAim(yesterday.getTime(), "新增主顾", 3, "1");

		MainActivity main = start();
		ListView list = list(main);
		String shown = rows(list);
		// Yesterday's results are listed under their own header, with the visit aim right after
		// it.
		assertTrue(shown, shown.contains("昨日完成\n访量 三访/一访"));
		// The two adds count 2 and 3 people, so yesterday's total shows as 零人/五人.
		assertTrue(shown, shown.contains("新增主顾 零人/五人"));

		// The last 添加计划 row belongs to tomorrow's plans, as the order checked below shows.
		List<View> adds = JournalScreens.rowsWith(list, "添加计划");
		adds.get(adds.size() - 1).performClick();
		tapInDialog("面谈");
		shown = rows(list);
		assertTrue(shown, shown.indexOf("面谈") > shown.indexOf("明日计划"));

		// The right arrow steps one day forward. The plan added for tomorrow then lists under
		// today's plans, ahead of the tomorrow header.
		main.findViewById(R.id.main_imgv_right).performClick();
		shown = rows(list);
		assertTrue(shown, shown.indexOf("面谈") > shown.indexOf("今日计划"));
		assertTrue(shown, shown.indexOf("面谈") < shown.indexOf("明日计划"));
	}

	@Test
	public void aPlansCustomerIsCalledTextedAndNavigatedTo() throws Exception {
		KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
		customer.setId("k1");
		customer.setName("李四");
		customer.setVisitprovince("广东省");
		customer.setVisitcity("深圳市");
		QiDianApplication.dbUtils.save(customer);
		// With one phone number on the customer, calling and texting go straight to that number.
		phone("13900000001");
		DayPlanEntity plan = new DayPlanEntity();
		plan.setId("p1");
		plan.setPlantype(2);
		plan.setName("李四");
		plan.setKehuid("k1");
		plan.setTodaytomorrow("1");
		plan.setDate(new Date());
		// The plan is saved for today and linked to the customer through kehuid.
		QiDianApplication.dbUtils.save(plan);

		MainActivity main = start();
		View planRow = row(list(main), "电话 | 李四");
		planRow.findViewById(R.id.row_left_back_view_side_phone).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000001", call.getDataString());
		planRow.findViewById(R.id.row_left_back_view_side_message).performClick();
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto://13900000001", sms.getDataString());
		planRow.findViewById(R.id.row_left_back_view_side_gps).performClick();
		// The map query joins the customer's province and city. Uri decodes the escaped query so
		// it can be compared as plain text.
		assertEquals("geo:0,0?q=广东省深圳市", Uri(shadowOf(main).getNextStartedActivity()));

		// Once the customer has a second number, the phone action asks which one to dial.
		phone("13900000002");
		planRow.findViewById(R.id.row_left_back_view_side_phone).performClick();
		assertTrue(dialogTexts(), dialogTexts().startsWith("拨打"));
		tapInDialog("13900000002");
		assertEquals("tel:13900000002", shadowOf(main).getNextStartedActivity().getDataString());
	}

	/**
	 * Returns the intent's data string with its percent escapes decoded.
	 */
	private static String Uri(Intent intent) {
		return android.net.Uri.decode(intent.getDataString());
	}

	/**
	 * Adds one number for customer k1. The id is built from the number, so each call writes its
	 * own row.
	 */
	private static void phone(String number) throws Exception {
		KehuPhoneEntity phone = new KehuPhoneEntity();
		phone.setId("phone" + number);
		phone.setKehuid("k1");
		phone.setPhone(number);
		QiDianApplication.dbUtils.save(phone);
	}

	@Test
	public void theDrawerOpensTheOtherAreasAndADoubleBackBacksUp() {
		MainActivity main = start();
		// With no one logged in, the profile entry opens LoginActivity and the partner entry only
		// shows a toast.
		assertOpens(main, R.id.main_ll_kehuliebiao, PinYinCustomListActivity.class);
		assertOpens(main, R.id.main_ll_eventRemind, EventRemindActivity.class);
		assertOpens(main, R.id.main_ll_shiyonggongju, ShiYongGongJuActivity.class);
		assertOpens(main, R.id.main_ll_tuijianhaoyou, TuiJianHaoYouActivity.class);
		assertOpens(main, R.id.main_ll_xitongshezhi, XiTongSheZhiActivity.class);
		assertOpens(main, R.id.main_ll_touxiang, LoginActivity.class);
		main.findViewById(R.id.main_ll_zhanyehuoban).performClick();
		JournalScreens.idle();
		assertEquals("请先登录账户", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Port 0 takes any free port, and the system property points the app at this server for
		// the logged-in part of the test.
		server = StubServer.start(0);
		System.setProperty("qdjournal.server", "http://127.0.0.1:" + server.getPort() + "/");
		PersonInfoEntity person = new PersonInfoEntity();
		person.setUid("u1");
		person.setAccount("13800000000");
		QiDianApplication.currentPerson = person;
		// A new MainActivity is started after currentPerson is set. With it, the profile entry
		// opens the account center instead of the login.
		main = start();
		assertOpens(main, R.id.main_ll_touxiang, AccountCenterActivity.class);
		assertOpens(main, R.id.main_ll_zhanyehuoban, IssueEventActivity.class);
		assertOpens(main, R.id.main_ll_xiaoxifankui, NewsAndIdeaActivity.class);

		// The first back press doesn't finish the screen.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The second back press finishes it and starts BackupsService with the person's uid and
		// type "2".
		assertTrue(main.isFinishing());
		Intent backup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(BackupsService.class.getName(), backup.getComponent().getClassName());
		assertEquals("u1", backup.getStringExtra("uid"));
		assertEquals("2", backup.getStringExtra("type"));
	}

	/**
	 * getNextStartedActivity takes the oldest unchecked start off its queue, so each call sees
	 * only the start caused by its own click.
	 */
	private static void assertOpens(Activity main, int entry, Class<?> screen) {
		main.findViewById(entry).performClick();
		assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
