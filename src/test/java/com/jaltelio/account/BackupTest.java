/*
 * Runs backup scenarios against the server AccountScreens starts for the class. Customers and
 * plans are written straight into the app database. The backup service start that Robolectric
 * records is run by hand, and logging in again checks what comes back. Each test registers its own
 * phone numbers, since the server keeps its state across the class. backupHas reads the server's
 * copy, and find reads the device's tables.
 */
package com.jaltelio.account;

import android.content.Intent;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.LoginActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.XiTongSheZhiActivity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.service.BackupsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jaltelio.Screens.*;
import static com.jaltelio.account.AccountScreens.*;
import static com.jaltelio.account.LoginTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The journal and customer book backed up to the server, kept on the device, and brought back. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest extends AccountScreens {

	@Test
	public void leavingTheAppBacksUpAndANewInstallGetsTheJournalBack() throws Exception {
		// The uid is needed for server lookups of the backup.
		String uid = register(server, "13600000001", "pw1234");
		MainActivity main = logIn("13600000001", "pw1234");
		addCustomerWithPlan("c1", "赵六");

		// Two back presses in a row. The checks below expect a BackupsService start with type "2"
		// after them.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent start = shadowOf(main).getNextStartedService();
		assertEquals(BackupsService.class.getName(), start.getComponent().getClassName());
		assertEquals("2", start.getStringExtra("type"));
		// Robolectric only records service starts, so the service is created and started here.
		Robolectric.buildService(BackupsService.class, start).create().startCommand(0, 1);
		// Waits for both the server's copy and the service stopping itself.
		until("the backup is uploaded and the service stopped", () -> backupHas(uid, "赵六")
				&& shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);

		// Empties the tables and settings, so the next login can only get the book from the
		// server.
		freshInstall();
		logIn("13600000001", "pw1234");
		until("the journal is restored", () -> find(KeHuXiangQingEntity.class, "c1") != null
				&& find(DayPlanEntity.class, "c1-plan") != null);
		assertEquals("赵六", find(KeHuXiangQingEntity.class, "c1").getName());
	}

	@Test
	public void logoutKeepsTheFirstAccountsBookOnTheDeviceAndBacksUpAnothers() throws Exception {
		register(server, "13600000002", "first");
		String second = register(server, "13600000003", "second");
		logIn("13600000002", "first");
		addCustomerWithPlan("a1", "甲");
		logOut();
		// Logging out of the first account starts no backup; its book is kept on the device.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		logIn("13600000003", "second");
		until("the first account's book is put aside", () -> find(KeHuXiangQingEntity.class, "a1") == null);
		addCustomerWithPlan("b1", "乙");
		// Logging out of another account starts the backup with type "1", unlike the "2" of
		// leaving the app.
		Intent start = logOut();
		assertEquals(second, start.getStringExtra("uid"));
		assertEquals("1", start.getStringExtra("type"));
		Robolectric.buildService(BackupsService.class, start).create().startCommand(0, 1);
		until("the second account's book is uploaded", () -> backupHas(second, "乙"));

		logIn("13600000002", "first");
		// The first book must return and the second must be gone, so the restore swaps the books.
		until("the first account's book is back", () -> find(KeHuXiangQingEntity.class, "a1") != null
				&& find(KeHuXiangQingEntity.class, "b1") == null);
		assertNotNull(find(DayPlanEntity.class, "a1-plan"));
	}

	/** Logs out from the settings; returns the backup service start it made, if any. */
	private static Intent logOut() {
		XiTongSheZhiActivity settings = Robolectric.buildActivity(XiTongSheZhiActivity.class).setup().get();
		settings.findViewById(R.id.xitongshezhi_clickTxt_exit).performClick();
		confirm();
		// Waits for the login screen, which the logout opens.
		next(settings, LoginActivity.class);
		assertNull(QiDianApplication.currentPerson);
		// After logout the stored id is "0", not removed.
		assertEquals("0", settings.getSharedPreferences("qidian", 0).getString("id", null));
		// Null when the logout started no service.
		return shadowOf(settings).getNextStartedService();
	}

	private static void addCustomerWithPlan(String id, String name) throws Exception {
		KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
		customer.setId(id);
		customer.setName(name);
		QiDianApplication.dbUtils.save(customer);
		DayPlanEntity plan = new DayPlanEntity();
		// The plan id is the customer id plus "-plan", and kehuid links the plan to its customer;
		// the tests look up both ids.
		plan.setId(id + "-plan");
		plan.setName(name);
		plan.setKehuid(id);
		QiDianApplication.dbUtils.save(plan);
	}

	private static boolean backupHas(String uid, String name) {
		JsonObject backup = resobj(post("apppersoninfo/getData.ph", "uId", uid));
		// Substring checks on the JSON text of both arrays, so the name must appear in both the
		// customers and the plans.
		return backup.has("customerdetails") && backup.get("customerdetails").toString().contains(name)
				&& backup.has("dayplan") && backup.get("dayplan").toString().contains(name);
	}
}
