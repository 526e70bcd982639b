/*
 * Seeds customers, a relative, a phone number, policy renewals and plan reminders into the app's
 * database, then opens the reminder screen from the main screen and reads its list as one text.
 * Every date is built from the current day, so each run checks the same windows whatever the
 * calendar says. The first test follows one customer through listing, calling, texting and
 * deleting rows. The second places entries on both sides of each cut-off and checks which are
 * listed. Each expected string is built with the same date helper as the seeded data.
 */
package com.jaltelio.journal;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.EventRemindActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.jaltelio.Screens.next;
import static com.jaltelio.Screens.tapInDialog;
import static com.jaltelio.journal.JournalScreens.idle;
import static com.jaltelio.journal.JournalScreens.row;
import static com.jaltelio.journal.JournalScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 事务提醒 (EventRemindActivity): birthdays, renewals and plan reminders that fall due soon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RemindersTest {

	/**
	 * A day counted from today, as the customer screens store it: yyyy年MM月dd日 (a birthday or a
	 * policy's first year, 1990, whose anniversary falls due) or y-M-d (a plan's reminder).
	 */
	private static String day(int fromToday, String pattern, boolean in1990) {
		// Days are added first and the year is forced afterwards, so fromToday 10 gives the month
		// and day ten days ahead, in 1990. The assertions format only MM月dd日 through this same
		// method, so the year never enters a comparison.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, fromToday);
		if (in1990) {
			day.set(Calendar.YEAR, 1990);
		}
		// SimpleDateFormat uses the default locale and time zone. The y-M-d pattern writes month
		// and day unpadded, so the fifth of March ends in 3-5, not 03-05.
		return new SimpleDateFormat(pattern).format(day.getTime());
	}

	private static void customer(String id, String name, Integer birthdayIn) throws Exception {
		KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
		customer.setId(id);
		customer.setName(name);
		// A null birthdayIn saves the customer with neither a birthday nor the display flag set.
		if (birthdayIn != null) {
			customer.setBirthday(day(birthdayIn, "yyyy年MM月dd日", true));
			customer.setDisplay(true);
		}
		QiDianApplication.dbUtils.save(customer);
	}

	private static void renewal(String id, String name, int dueIn) throws Exception {
		KeHuChengJiaoBaoDanEntity policy = new KeHuChengJiaoBaoDanEntity();
		policy.setId(id);
		// Every renewal is tied to customer id k1; only the shown name varies between calls.
		policy.setKehuid("k1");
		policy.setKehuname(name);
		policy.setChengjiaobaodanneirong("寿险");
		policy.setBaodanxuqimoney("3000");
		policy.setBaodanxuqidate(day(dueIn, "yyyy年MM月dd日", true));
		policy.setDisplay(true);
		QiDianApplication.dbUtils.save(policy);
	}

	private static void planReminder(String id, String name, String type, int dueIn, String ahead) throws Exception {
		DayPlanEntity plan = new DayPlanEntity();
		plan.setId(id);
		// Plan type 2 for customer k1. The reminder date keeps the real year, unlike birthdays and
		// renewals, and ahead is an advance text such as 一天 or 三天.
		plan.setPlantype(2);
		plan.setName(name);
		plan.setKehuid("k1");
		plan.setRemindtype(type);
		plan.setRemindtime(day(dueIn, "yyyy-M-d", false));
		plan.setAheadoftime(ahead);
		// The first test finds this plan's row by its 续保 text.
		plan.setJiezhang("续保");
		plan.setDisplay(true);
		QiDianApplication.dbUtils.save(plan);
	}

	private static EventRemindActivity open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		main.findViewById(R.id.main_ll_eventRemind).performClick();
		// The click is expected to start EventRemindActivity, which next hands back for the
		// assertions.
		return next(main, EventRemindActivity.class);
	}

	@Test
	public void dueRemindersAreListedCalledTextedAndHidden() throws Exception {
		// Customer k1's birthday is ten days out, the spouse's three, the renewal twenty, and the
		// plan reminder is due today, so all four fall inside their windows.
		customer("k1", "张三", 10);
		KehuPhoneEntity phone = new KehuPhoneEntity();
		phone.setId("ph1");
		phone.setKehuid("k1");
		phone.setPhone("13700000001");
		QiDianApplication.dbUtils.save(phone);
		KeHuFamilyEntity wife = new KeHuFamilyEntity();
		wife.setId("f1");
		wife.setKehuid("k1");
		wife.setFamilyname("李梅");
		wife.setFamilyguanxi("配偶");
		wife.setFamilyshengri(day(3, "yyyy年MM月dd日", true));
		wife.setIsshow(true);
		QiDianApplication.dbUtils.save(wife);
		renewal("b1", "张三", 20);
		planReminder("p1", "张三", "再联系提醒", 0, "一天");

		EventRemindActivity remind = open();
		ListView list = (ListView) remind.findViewById(R.id.birthday_remind_listView1);
		String shown = rows(list);
		assertTrue(shown, shown.contains("张三 生日日期：" + day(10, "MM月dd日", true)));
		assertTrue(shown, shown.contains("张三 配偶    生日日期：" + day(3, "MM月dd日", true)));
		assertTrue(shown, shown.contains("张三 " + day(20, "MM月dd日", true) + "   寿险   3000元"));
		// The plan's expected date is built with in1990 false, matching its stored reminder date,
		// which keeps the real year.
		assertTrue(shown, shown.contains("张三 " + day(0, "MM月dd日", false) + "   续保"));

		View birthday = row(list, "张三 生日日期");
		// The call from the birthday row and the text from the plan row below both go to the
		// number saved for k1.
		birthday.findViewById(R.id.side_phone).performClick();
		Intent call = shadowOf(remind).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13700000001", call.getDataString());
		row(list, "续保").findViewById(R.id.side_message).performClick();
		assertEquals("smsto://13700000001", shadowOf(remind).getNextStartedActivity().getDataString());

		birthday.findViewById(R.id.side_del).performClick();
		tapInDialog("确定");
		row(list, "续保").findViewById(R.id.side_del).performClick();
		tapInDialog("确定");
		// The list text is read again after the deletions, so the snapshot taken before them is
		// not reused.
		shown = rows(list);
		assertFalse(shown, shown.contains("张三 生日日期"));
		assertFalse(shown, shown.contains("续保"));
		// The spouse's row remaining shows that a deletion hides a single row, not everything
		// belonging to customer k1.
		assertTrue(shown, shown.contains("配偶"));
	}

	@Test
	public void birthdaysShowFifteenDaysAheadRenewalsThirtyAndPlansTheirOwnAdvance() throws Exception {
		// Each entry sits on one side of a cut-off: birthdays 14 and 0 days out are expected and
		// 15 and -1 are not; a renewal at 29 days is expected and 30 and -1 are not.
		customer("c14", "生日十四天后", 14);
		customer("c15", "生日十五天后", 15);
		customer("c0", "生日今天", 0);
		customer("cPast", "生日昨天", -1);
		renewal("r29", "续期二十九天后", 29);
		renewal("r30", "续期三十天后", 30);
		renewal("rPast", "续期昨天", -1);
		// A plan due in 2 days with a three-day advance is expected and one due in 4 days with the
		// same advance is not. The overdue plan and the one of type 其他提醒 are left out.
		planReminder("p3in", "核保提前三天", "核保提醒", 2, "三天");
		planReminder("p3out", "保全提前三天", "保全提醒", 4, "三天");
		planReminder("pPast", "再联系昨天", "再联系提醒", -1, "一天");
		planReminder("pOther", "未知类型", "其他提醒", 0, "一天");

		String shown = rows((ListView) open().findViewById(R.id.birthday_remind_listView1));
		// Every entry has its own name, so a contains check on the whole list text decides each
		// case.
		for (String listed : new String[] { "生日十四天后", "生日今天", "续期二十九天后", "核保提前三天" }) {
			assertTrue(listed + " in\n" + shown, shown.contains(listed));
		}
		for (String left : new String[] { "生日十五天后", "生日昨天", "续期三十天后", "续期昨天", "保全提前三天",
				"再联系昨天", "未知类型" }) {
			assertFalse(left + " in\n" + shown, shown.contains(left));
		}
	}
}
