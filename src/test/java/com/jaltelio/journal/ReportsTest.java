/*
 * Logs a person in by setting the current person and pointing the qdjournal.server system property
 * at a local StubServer. The tests then seed day plans and walk from the main screen to the day,
 * week and month report screens. Each report's text is read from its layout and compared line by
 * line, then sharing is triggered and the request recorded by the QQ or WeChat SDK classes is
 * checked. logIn clears those recorded lists and mounts external storage; logOut undoes the login
 * and the server setting. The third test repeats the flow with storage unmounted.
 */
package com.jaltelio.journal;

import android.app.Activity;
import android.os.Environment;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.MoreActivity;
import com.jaltelio.activity.WeekAimActivity;
import com.jaltelio.activity2.MonthAimActivity1;
import com.jaltelio.activity2.MonthAinShareActivity;
import com.jaltelio.activity2.WeekAimShareActivity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.qdjournal.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import server.StubServer;

import static com.jaltelio.Screens.next;
import static com.jaltelio.Screens.tapInDialog;
import static com.jaltelio.Screens.texts;
import static com.jaltelio.journal.JournalScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The day, week and month reports, drawn to an image and shared through the QQ and WeChat stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReportsTest {
	private StubServer server;

	@Before
	public void logIn() {
		// Port 0 lets the server take any free port, and the URL reads the actual port back.
		server = StubServer.start(0);
		System.setProperty("qdjournal.server", "http://127.0.0.1:" + server.getPort() + "/");
		PersonInfoEntity person = new PersonInfoEntity();
		person.setUid("u1");
		person.setAccount("13800000000");
		person.setXingming("张三");
		person.setGonghao("A001");
		// The report headers, such as 张三 A001, come from this person's name and gonghao.
		QiDianApplication.currentPerson = person;
		// Both lists are static, so without clearing they would keep entries from an earlier test
		// and break the size and index checks.
		Tencent.sharedParams.clear();
		WXAPIFactory.sentRequests.clear();
		// the reports write their image to external storage, as on a phone with its card in
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void logOut() {
		// Clearing the person and the property keeps this login from leaking into other test
		// classes run in the same JVM.
		QiDianApplication.currentPerson = null;
		server.stop();
		System.clearProperty("qdjournal.server");
	}

	private static void plan(String id, int type, String name, int daysAhead) throws Exception {
		DayPlanEntity plan = new DayPlanEntity();
		plan.setId(id);
		plan.setPlantype(type);
		plan.setName(name);
		plan.setMode("约访");
		plan.setResult("完成");
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, daysAhead);
		plan.setDate(day.getTime());
		// Today's plan gets todaytomorrow 1 and banana 1, and any other day gets 2 and 2. The day
		// report lists the first under 今日计划 and the rest under 明日计划.
		plan.setTodaytomorrow(daysAhead == 0 ? "1" : "2");
		plan.setBanana(daysAhead == 0 ? 1 : 2);
		QiDianApplication.dbUtils.save(plan);
	}

	private static String report(Activity screen, int layout) {
		// The whole report layout is read as one string, so a single assertion can span several
		// lines joined by newlines.
		return texts(screen.findViewById(layout));
	}

	@Test
	public void theDayReportListsTheDayAndIsSharedToQqAndWeChat() throws Exception {
		// Plan types 1, 2 and 3 are expected to read 面谈, 电话 and 短讯. The first plan is for today
		// and the other two are for tomorrow.
		plan("p1", 1, "王五", 0);
		plan("p2", 2, "赵六", 1);
		plan("p3", 3, "钱七", 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		main.findViewById(R.id.main_imgv_sandian).performClick();
		MoreActivity more = next(main, MoreActivity.class);
		String shown = report(more, R.id.dayAim_layout);
		// The header starts with today's date in yyyy年MM月dd日, followed by the name and gonghao on
		// the next line.
		assertTrue(shown, shown.startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "\n张三 A001\n"));
		assertTrue(shown, shown.contains("一、今日目标\n1.访量: 计划完成三访, 实际完成零访。\n"));
		assertTrue(shown, shown.contains("二、今日计划\n1.面谈,王五, 约访,完成。\n"));
		assertTrue(shown, shown.contains("明日计划\n1.电话,赵六, 约访,完成。\n2.短讯,钱七, 约访,完成。\n"));

		more.findViewById(R.id.btn_complete).performClick();
		tapInDialog("QQ好友");
		// Idling lets queued work finish before the recorded share is read.
		idle();
		assertEquals(1, Tencent.sharedParams.size());
		assertEquals(5, Tencent.sharedParams.get(0).getInt("req_type"));
		// The share must name a local image file that has content, which shows the report was
		// drawn to an image.
		assertTrue(new File(Tencent.sharedParams.get(0).getString("imageLocalUrl")).length() > 0);
		more.findViewById(R.id.btn_complete).performClick();
		tapInDialog("微信好友");
		// WXSceneSession is the chat scene, as against the WXSceneTimeline checked on the event
		// page share.
		assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0)).scene);
	}

	@Test
	public void theWeekAndMonthReportsAreShared() throws Exception {
		plan("p1", 1, "王五", 0);
		// A note for user u1, dated today as yyyy-MM-dd, is expected in the month report under
		// today's MM月dd日.
		QdNoteEntity note = new QdNoteEntity();
		note.setUid("u1");
		note.setContent("准备产说会");
		note.setCreatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		note.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		QiDianApplication.dbUtils.save(note);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		main.findViewById(R.id.main_txt_titleName).performClick();
		WeekAimActivity week = next(main, WeekAimActivity.class);
		week.findViewById(R.id.week_aim_imgv_sandian).performClick();
		WeekAimShareActivity weekShare = next(week, WeekAimShareActivity.class);
		String shown = report(weekShare, R.id.weekshare_layout);
		// With no week aims saved, the week goal reads zero on both sides, while today's aims and
		// plans repeat the day report.
		assertTrue(shown, shown.contains("一、周目标\n1、访量：计划完成零访，实际完成零访\n"));
		assertTrue(shown, shown.contains("二、今日目标\n1.访量: 计划完成三访, 实际完成零访。\n"));
		assertTrue(shown, shown.contains("三、今日计划\n1.面谈,王五, 约访,完成。\n"));
		weekShare.findViewById(R.id.weekshare_btn_complete).performClick();
		tapInDialog("QQ好友");
		idle();
		assertEquals(1, Tencent.sharedParams.size());

		week.findViewById(R.id.week_aim_txt_titleName).performClick();
		MonthAimActivity1 month = next(week, MonthAimActivity1.class);
		month.findViewById(R.id.month_aim_imgv_sandian).performClick();
		MonthAinShareActivity monthShare = next(month, MonthAinShareActivity.class);
		shown = report(monthShare, R.id.monthaimshare_layout);
		Calendar now = Calendar.getInstance();
		// The month is 1-based and unpadded, and two spaces separate the name from gonghao, unlike
		// the single space in the day report.
		assertTrue(shown, shown.startsWith(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月行事历\n张三  A001\n"));
		assertTrue(shown, shown.contains(new SimpleDateFormat("MM月dd日").format(new Date()) + "\n1、准备产说会\n"));
		monthShare.findViewById(R.id.monthaimshare_btn_complete).performClick();
		tapInDialog("微信好友");
		// sentRequests was emptied in logIn, so exactly one entry means the month share sent it.
		assertEquals(1, WXAPIFactory.sentRequests.size());
	}

	@Test
	public void theReportsOpenAndShareWithoutAStorageCard() throws Exception {
		// This overrides the mounted state set in logIn, so every report below runs without a
		// storage card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		plan("p1", 1, "王五", 0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		main.findViewById(R.id.main_imgv_sandian).performClick();
		MoreActivity more = next(main, MoreActivity.class);
		String shown = report(more, R.id.dayAim_layout);
		assertTrue(shown, shown.contains("二、今日计划\n1.面谈,王五, 约访,完成。\n"));
		more.findViewById(R.id.btn_complete).performClick();
		tapInDialog("QQ好友");
		idle();
		// The image file still exists and has content with the card unmounted.
		assertTrue(new File(Tencent.sharedParams.get(0).getString("imageLocalUrl")).length() > 0);

		// The same main screen object, used again after the day report, still opens the week view
		// from its title.
		main.findViewById(R.id.main_txt_titleName).performClick();
		WeekAimActivity week = next(main, WeekAimActivity.class);
		week.findViewById(R.id.week_aim_imgv_sandian).performClick();
		shown = report(next(week, WeekAimShareActivity.class), R.id.weekshare_layout);
		assertTrue(shown, shown.contains("三、今日计划\n1.面谈,王五, 约访,完成。\n"));
		week.findViewById(R.id.week_aim_txt_titleName).performClick();
		MonthAimActivity1 month = next(week, MonthAimActivity1.class);
		month.findViewById(R.id.month_aim_imgv_sandian).performClick();
		shown = report(next(month, MonthAinShareActivity.class), R.id.monthaimshare_layout);
		assertTrue(shown, shown.contains("月行事历\n张三  A001\n"));
	}
}
