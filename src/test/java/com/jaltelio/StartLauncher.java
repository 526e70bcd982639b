package com.jaltelio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's launcher (not a test: it asserts nothing, and the normal test run leaves it
 * out). Robolectric is the app's host here: it starts the stub server, points the app's server
 * setting at it, starts the launcher activity of the manifest as a device would, lets the splash
 * run, and follows the screens the app opens, printing each and writing a PNG of it to
 * target/screens/. The app's files (database, settings) are kept in target/start-state between
 * starts, so a second start goes from the splash straight to the day journal.
 * Run: mvn test -Dtest=StartLauncher
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartLauncher.KeptStateApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartLauncher {

	static final File STATE = new File("target/start-state");
	static final File SCREENS = new File("target/screens");
	static StubServer server;

	/** The app, with its files brought back from the last start before it starts. */
	public static class KeptStateApplication extends QiDianApplication {
		@Override
		public void onCreate() {
			server = StubServer.start(0);
			System.setProperty("qdjournal.server", "http://127.0.0.1:" + server.getPort() + "/");
			copyTree(STATE, getDataDir());
			super.onCreate();
		}
	}

	int shot;

	@Test
	public void start() throws Exception {
		SCREENS.mkdirs();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
		Activity activity = show(launch);
		for (int step = 0; step < 10 && activity != null; step++) {
			// the splash waits 3 s before it moves on
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null && activity.getClass().getSimpleName().equals("GuideActivity")) {
				// the guide goes on when its last page is tapped
				((ViewPager) activity.findViewById(com.jaltelio.qdjournal.R.id.guidePages)).setCurrentItem(3, false);
				shadowOf(Looper.getMainLooper()).idle();
				activity.findViewById(com.jaltelio.qdjournal.R.id.guide_3).performClick();
				next = shadowOf(activity).getNextStartedActivity();
			}
			activity = next == null ? null : show(next);
		}
		copyTree(RuntimeEnvironment.getApplication().getDataDir(), STATE);
		server.stop();
	}

	@SuppressWarnings("unchecked")
	Activity show(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Activity activity = controller.get();
		shoot(activity, type.getSimpleName());
		View skip = activity.findViewById(com.jaltelio.qdjournal.R.id.icon_skip3);
		if (skip != null && skip.isShown()) {
			// the day journal's own first-run tips: skip them, as a person would, to see the journal
			skip.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			shoot(activity, type.getSimpleName() + "-tips-skipped");
		}
		return activity;
	}

	void shoot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File(SCREENS, String.format("%02d-%s.png", ++shot, name));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen shown: " + activity.getClass().getName() + " -> " + png.getPath());
	}

	static void copyTree(File from, File to) {
		File[] children = from.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			File target = new File(to, child.getName());
			try {
				if (child.isDirectory()) {
					target.mkdirs();
					copyTree(child, target);
				} else {
					to.mkdirs();
					Files.copy(child.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
