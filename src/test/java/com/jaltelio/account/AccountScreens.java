package com.jaltelio.account;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltelio.QiDianApplication;
import com.jaltelio.Screens;
import com.jaltelio.activity.LoginActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.entitys.CompleteStatusEntity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.entitys.MonthAimEntity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.entitys.QdTag;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.entitys.privatedb.DayPlanEntity2;
import com.jaltelio.entitys.privatedb.KeHuXiangQingEntity2;
import com.jaltelio.entitys.privatedb.PersonInfoEntity2;
import com.jaltelio.qdjournal.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import server.StubServer;

import static com.jaltelio.Screens.next;
import static com.jaltelio.Screens.until;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server of each account test class and the few moves the account tests share. */
public abstract class AccountScreens {
	static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.start(0);
		System.setProperty("qdjournal.server", "http://127.0.0.1:" + server.getPort() + "/");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	static void waitForToast(String text) {
		until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps a view as a finger does (ClickTextView answers touches, not performClick). */
	static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Types the text one key at a time, so the screen's text watchers see each step. */
	static void type(Activity activity, int id, String text) {
		EditText edit = (EditText) activity.findViewById(id);
		for (char c : text.toCharArray()) {
			edit.append(String.valueOf(c));
		}
	}

	/** Waits for the confirm dialog and presses its OK. */
	static void confirm() {
		until("a confirm dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.myDialog_btn_ok) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.myDialog_btn_ok).performClick();
	}

	/**
	 * Logs in through the login screen; returns the day journal it opens once the login's own
	 * downloads (its account data, stored by a thread of their own) have ended.
	 */
	static MainActivity logIn(String phone, String password) {
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_edt_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_edt_pwd)).setText(password);
		tap(login, R.id.login_btn_login);
		MainActivity main = next(login, MainActivity.class);
		until("the login's background work ends", () -> {
			for (Thread thread : Thread.getAllStackTraces().keySet())
				if (!before.contains(thread) && !thread.isDaemon() && thread.getName().startsWith("Thread-"))
					return false;
			return shadowOf(Looper.getMainLooper()).isIdle();
		});
		return main;
	}

	/** Leaves the app as a new install finds it: empty tables, no settings, nobody logged in. */
	static void freshInstall() throws Exception {
		Class<?>[] tables = { DayAimEntity.class, DayPlanEntity.class, CompleteStatusEntity.class,
				WeekAimEntity.class, MonthAimEntity.class, YestodayCompleteEntity.class,
				KeHuXiangQingEntity.class, KeHuFamilyEntity.class, KeHuChengJiaoBaoDanEntity.class,
				KehuPhoneEntity.class, QdNoteEntity.class, QdTag.class, PersonInfoEntity.class,
				DayPlanEntity2.class, KeHuXiangQingEntity2.class, PersonInfoEntity2.class };
		for (Class<?> table : tables)
			QiDianApplication.dbUtils.deleteAll(table);
		RuntimeEnvironment.getApplication().getSharedPreferences("qidian", 0).edit().clear().commit();
		QiDianApplication.currentPerson = null;
	}

	/** A call to the stand-in server, as another device or its operator would make it. */
	static JsonObject post(String path, String... params) {
		return Screens.post(server, path, params);
	}

	/**
	 * The server's reviewer decides an identity check ("2" passed, "3" refused). The app has no
	 * call for this, so the test sets it in the stand-in's kept state.
	 */
	@SuppressWarnings("unchecked")
	static void review(String uid, String ispass) {
		try {
			java.lang.reflect.Field stateField = StubServer.class.getDeclaredField("state");
			stateField.setAccessible(true);
			Object state = stateField.get(server);
			java.lang.reflect.Field persons = state.getClass().getDeclaredField("persons");
			persons.setAccessible(true);
			synchronized (server) {
				((java.util.Map<String, JsonObject>) persons.get(state)).get(uid).addProperty("ispass", ispass);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The profile the server keeps for this uid. */
	static JsonObject profile(String uid) {
		return resobj(post("apppersoninfo/selectByUid.ph", "uid", uid));
	}

	/** The resobj of a reply, parsed. */
	static JsonObject resobj(JsonObject reply) {
		return JsonParser.parseString(reply.get("resobj").getAsString()).getAsJsonObject();
	}
}
