package com.jaltelio.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.XiTongSheZhiActivity;
import com.jaltelio.activity2.HelpActivity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.qdjournal.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.jaltelio.account.AccountScreens.*;
import static com.jaltelio.account.LoginTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings: journal switches and the first visit aim, kept and obeyed; update check; help. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@BeforeClass
	public static void startServer() {
		AccountScreens.startServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void switchesAndTheDailyVisitAimAreKeptAndTheJournalFollowsThem() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_ll_xitongshezhi).performClick();
		XiTongSheZhiActivity settings = next(main, XiTongSheZhiActivity.class);
		((ToggleButton) settings.findViewById(R.id.xitongshezhi_togBtn_todayAim)).setChecked(false);
		((ToggleButton) settings.findViewById(R.id.xitongshezhi_togBtn_tomorrowPlan)).setChecked(false);
		assertFalse(settings.getSharedPreferences("qidian", 0).getBoolean("isTodayAim", true));
		assertFalse(settings.getSharedPreferences("qidian", 0).getBoolean("isTomorrow", true));
		String journal = texts(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertFalse(journal, journal.contains("今日目标") || journal.contains("明日计划"));

		// picked twice in one visit: the second pick is the one kept
		settings.findViewById(R.id.xitongshezhi_rl_initFL).performClick();
		chooseInSheet("二访");
		settings.findViewById(R.id.xitongshezhi_rl_initFL).performClick();
		chooseInSheet("五访");
		assertEquals("五访", find(DayAimEntity.class, QiDianApplication.appId).getInitvisitnum());

		XiTongSheZhiActivity again = Robolectric.buildActivity(XiTongSheZhiActivity.class).setup().get();
		assertEquals("五访", ((TextView) again.findViewById(R.id.xitongshezhi_txt_initFL)).getText().toString());
		assertFalse(((ToggleButton) again.findViewById(R.id.xitongshezhi_togBtn_todayAim)).isChecked());
		((ToggleButton) again.findViewById(R.id.xitongshezhi_togBtn_todayAim)).setChecked(true);
		journal = texts(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertTrue(journal, journal.contains("今日目标") && journal.contains("五访"));
	}

	@Test
	public void theUpdateCheckAnswersAndTheHelpComesFromTheServer() {
		XiTongSheZhiActivity settings = Robolectric.buildActivity(XiTongSheZhiActivity.class).setup().get();
		settings.findViewById(R.id.xitongshezhi_rl_version).performClick();
		waitForToast("已经是最新版本");
		settings.findViewById(R.id.xitongshezhi_rl_guanyuqidian).performClick();
		HelpActivity help = next(settings, HelpActivity.class);
		until("the help text is shown", () -> ((TextView) help.findViewById(R.id.help_txt_tzcontent))
				.getText().length() > 0);
	}

	private static void chooseInSheet(String item) {
		View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		withText(sheet, item).performClick();
	}

	private static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static String texts(MainActivity main) {
		View list = main.findViewById(R.id.main_listView);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return texts(list);
	}

	private static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + "\n";
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all.append(texts(((ViewGroup) view).getChildAt(i)));
		return all.toString();
	}
}
