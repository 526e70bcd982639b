/*
 * Tests logging in against the server. A successful login on a new install restores customers and
 * day plans that were backed up under another appId, stores the uid in the qidian preferences and
 * counts the day. Failed logins show a toast, leave no current person and start no screen. find,
 * which reads a row by id, is shared with ProfileTest and SettingsTest.
 */
package com.jaltelio.account;

import android.widget.EditText;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.LoginActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.jaltelio.Screens.*;
import static com.jaltelio.account.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Logging in: the account checked by the server, the journal and customers restored. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountScreens {

	@Test
	public void loggingInOnANewInstallRestoresTheBackedUpJournalAndCustomers() throws Exception {
		String uid = register(server, "13900000001", "pw1234");
		// The backup is posted under a different appId before this install logs in, so the rows
		// can only reach the local database through the login's restore.
		post("apppersoninfo/addData.ph", "data", "{\"uId\":\"" + uid + "\",\"appId\":\"other-device\",\"backup\":{"
				+ "\"customerdetails\":[{\"id\":\"c1\",\"name\":\"王五\"}],"
				+ "\"dayplan\":[{\"id\":\"p1\",\"name\":\"王五\",\"plantype\":2,\"kehuid\":\"c1\"}]}}");

		MainActivity main = logIn("13900000001", "pw1234");

		assertEquals(uid, QiDianApplication.currentPerson.getUid());
		// After login both the id and firstphone preference keys hold the uid.
		assertEquals(uid, main.getSharedPreferences("qidian", 0).getString("id", null));
		assertEquals(uid, main.getSharedPreferences("qidian", 0).getString("firstphone", null));
		// The rows are waited for rather than asserted at once; find returns null for a missing
		// row, so this wait works until both rows exist.
		until("the backup is restored", () -> find(KeHuXiangQingEntity.class, "c1") != null
				&& find(DayPlanEntity.class, "p1") != null);
		assertEquals("王五", find(KeHuXiangQingEntity.class, "c1").getName());
		assertEquals("c1", find(DayPlanEntity.class, "p1").getKehuid());
		// The server counts one active day after this first login.
		until("the login day is counted", () -> "1".equals(resobj(post("apppersoninfo/selectAtiveday.ph",
				"uid", uid)).get("activeday").getAsString()));
	}

	@Test
	public void aWrongPasswordAnUnknownAccountAndNoServerAreTold() {
		register(server, "13900000002", "right");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_edt_phone)).setText("13900000002");
		((EditText) login.findViewById(R.id.login_edt_pwd)).setText("wrong");
		tap(login, R.id.login_btn_login);
		waitForToast("密码错误，登录失败");

		((EditText) login.findViewById(R.id.login_edt_phone)).setText("13900000009");
		tap(login, R.id.login_btn_login);
		waitForToast("用户不存在，请确认后输入！");

		// The third attempt uses the right credentials, so the network toast comes from the
		// stopped server alone; the server is started again before the asserts so that a failing
		// assert does not leave it stopped.
		server.stop();
		((EditText) login.findViewById(R.id.login_edt_phone)).setText("13900000002");
		((EditText) login.findViewById(R.id.login_edt_pwd)).setText("right");
		tap(login, R.id.login_btn_login);
		waitForToast("网络不给力……");
		startServer();
		assertNull(QiDianApplication.currentPerson);
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	static <T> T find(Class<T> table, String id) {
		try {
			// The checked exception from findById is rethrown as an AssertionError, so callers,
			// including the lambdas given to until, need no throws clause.
			return QiDianApplication.dbUtils.findById(table, id);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
