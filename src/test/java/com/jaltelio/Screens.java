package com.jaltelio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The moves the tests of every part share: run the looper, follow started screens, read texts. */
public final class Screens {
	private Screens() {
	}

	/** Runs the main looper (and the background replies it waits for) until done holds. */
	public static void until(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			assertTrue("waited for: " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the activity starts another one, then starts that one, asserting its class. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent[] started = new Intent[1];
		until(expected.getSimpleName() + " started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		T activity = Robolectric.buildActivity(expected, started[0]).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Starts the activity that the given one started for a result, asserting its class. */
	public static <T extends Activity> T nextForResult(Activity from, Class<T> expected) {
		until(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivityForResult() != null);
		Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Hands the result of a finished activity back to the one that started it for a result. */
	public static void deliverResult(Activity starter, Activity finished) {
		until("the editor finishes", finished::isFinishing);
		shadowOf(starter).receiveResult(shadowOf(starter).getNextStartedActivityForResult().intent,
				shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays the view out again at 480 by 4000 pixels, so list rows for changed data exist as views. */
	public static void relayout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 4000);
	}

	/** The texts of the shown TextViews under view, one a line. */
	public static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	/** Taps the view showing exactly text in the dialog shown last (an action sheet or a confirm). */
	public static void tapInDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog is shown", dialog);
		View view = viewWithText(dialog.getWindow().getDecorView(), text);
		assertNotNull("the dialog shows " + text + ":\n" + texts(dialog.getWindow().getDecorView()), view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first TextView under view whose text is exactly text, or null. */
	public static View viewWithText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A form post to the stand-in server as the app's client sends it; gives the JSON reply. */
	public static JsonObject post(StubServer server, String path, String... params) {
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < params.length; i += 2)
				form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			return JsonParser.parseString(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Registers an account on the stand-in server, as done from another device; gives its uid. */
	public static String register(StubServer server, String account, String password) {
		JsonObject reply = post(server, "apppersoninfo/regist.ph", "account", account, "password", password);
		return JsonParser.parseString(reply.get("resobj").getAsString()).getAsJsonObject().get("uid").getAsString();
	}
}
