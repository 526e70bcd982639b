/*
 * Checks the settings screen. Two toggles write isTodayAim and isTomorrow to the qidian
 * preferences, and the first-visit aim picked from a dialog is saved in the DayAimEntity row whose
 * id is QiDianApplication.appId. A newly built main screen's list then leaves out or shows the
 * matching sections. The second test checks the version toast and that the help screen gets its
 * text. texts lays the main list out before reading it.
 */
package com.jaltelio.account;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jaltelio.QiDianApplication;
import com.jaltelio.Screens;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.XiTongSheZhiActivity;
import com.jaltelio.activity2.HelpActivity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.jaltelio.Screens.*;
import static com.jaltelio.account.AccountScreens.*;
import static com.jaltelio.account.LoginTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings: journal switches and the first visit aim, kept and obeyed; update check; help. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountScreens {

	@Test
	public void switchesAndTheDailyVisitAimAreKeptAndTheJournalFollowsThem() throws Exception {
		// No account is logged in; the aim row is looked up by QiDianApplication.appId instead.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_ll_xitongshezhi).performClick();
		XiTongSheZhiActivity settings = next(main, XiTongSheZhiActivity.class);
		((ToggleButton) settings.findViewById(R.id.xitongshezhi_togBtn_todayAim)).setChecked(false);
		((ToggleButton) settings.findViewById(R.id.xitongshezhi_togBtn_tomorrowPlan)).setChecked(false);
		assertFalse(settings.getSharedPreferences("qidian", 0).getBoolean("isTodayAim", true));
		assertFalse(settings.getSharedPreferences("qidian", 0).getBoolean("isTomorrow", true));
		// A newly built main screen is read, not main, and its list shows neither section once
		// both switches are off.
		String journal = texts(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertFalse(journal, journal.contains("今日目标") || journal.contains("明日计划"));

		// picked twice in one visit: the second pick is the one kept
		settings.findViewById(R.id.xitongshezhi_rl_initFL).performClick();
		tapInDialog("二访");
		settings.findViewById(R.id.xitongshezhi_rl_initFL).performClick();
		tapInDialog("五访");
		// Both picks write to the one row whose id is appId, so only the later value remains.
		assertEquals("五访", find(DayAimEntity.class, QiDianApplication.appId).getInitvisitnum());

		XiTongSheZhiActivity again = Robolectric.buildActivity(XiTongSheZhiActivity.class).setup().get();
		assertEquals("五访", ((TextView) again.findViewById(R.id.xitongshezhi_txt_initFL)).getText().toString());
		// A newly built settings screen shows the saved aim label and the saved switch state.
		assertFalse(((ToggleButton) again.findViewById(R.id.xitongshezhi_togBtn_todayAim)).isChecked());
		((ToggleButton) again.findViewById(R.id.xitongshezhi_togBtn_todayAim)).setChecked(true);
		journal = texts(Robolectric.buildActivity(MainActivity.class).setup().get());
		// Turning the today-aim switch back on brings the section back, and it shows the 五访 chosen
		// above.
		assertTrue(journal, journal.contains("今日目标") && journal.contains("五访"));
	}

	@Test
	public void theUpdateCheckAnswersAndTheHelpComesFromTheServer() {
		XiTongSheZhiActivity settings = Robolectric.buildActivity(XiTongSheZhiActivity.class).setup().get();
		settings.findViewById(R.id.xitongshezhi_rl_version).performClick();
		waitForToast("已经是最新版本");
		settings.findViewById(R.id.xitongshezhi_rl_guanyuqidian).performClick();
		HelpActivity help = next(settings, HelpActivity.class);
		// The help text is waited for rather than read at once.
		until("the help text is shown", () -> ((TextView) help.findViewById(R.id.help_txt_tzcontent))
				.getText().length() > 0);
	}

	private static String texts(MainActivity main) {
		View list = main.findViewById(R.id.main_listView);
		// The list's rows exist only after layout, so it is laid out before its text is read.
		relayout(list);
		return Screens.texts(list);
	}
}
