/*
 * Checks two starts from the launcher under Robolectric. The manifest's launcher is the splash,
 * which starts the guide, and a tap on the last guide page opens the journal listing today's 访量
 * aim. A second splash in the same test then goes straight to the journal, so the guide counts as
 * seen once it has been passed.
 */
package com.jaltelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.jaltelio.activity.GuideActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.SplashActivity;
import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.jaltelio.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts from its launcher: splash, guide on the first run, then the day journal. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherLeadsThroughTheGuideToTodaysVisitAim() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first activity resolved for the launcher intent is taken as the app's entry.
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name;
		assertEquals(SplashActivity.class.getName(), launcher);

		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// Advances the paused main looper's clock by three seconds, so delayed work posted up to
		// then runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent guide = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

		Activity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		// swipe to the last page, whose tap goes on
		((ViewPager) guideActivity.findViewById(R.id.guidePages)).setCurrentItem(3, false);
		// Lets the page change settle before guide_3 is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		guideActivity.findViewById(R.id.guide_3).performClick();
		// Reads the start recorded by Robolectric; the activity itself is not run until built
		// below.
		Intent main = shadowOf(guideActivity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		Activity journal = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// Runs posted work so the journal's list has rows for texts to read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) journal.findViewById(R.id.main_listView);
		// texts collects only visible TextViews, so a hidden 访量 row fails.
		assertTrue("today's 访量 aim is listed", texts(list).contains("访量"));

		// the guide is seen once: the next start goes from the splash straight to the journal
		Activity again = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// The same three-second wait as the first start, now expected to skip the guide.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
