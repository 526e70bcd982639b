package com.jaltelio.http;

import static com.jaltelio.Screens.post;
import static com.jaltelio.Screens.register;
import static com.jaltelio.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.LoginActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.BackupUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The account and backup jobs against the stand-in server, through the app's own screens and clients. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {
	private StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start(0);
		System.setProperty("qdjournal.server", "http://127.0.0.1:" + server.getPort() + "/");
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("qdjournal.server");
	}

	@Test
	public void backupIsRestoredAtFirstLogin() throws Exception {
		String uid = register(server, "13800000001", "abc123");
		KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
		customer.setId("c1");
		customer.setName("张三");
		QiDianApplication.dbUtils.b(customer);

		new BackupUtils(RuntimeEnvironment.getApplication(), uid, "0").startBackup();
		until("the backup reaches the server", () -> post(server, "apppersoninfo/getData.ph", "uId", uid)
				.get("resobj").getAsString().contains("张三"));

		QiDianApplication.dbUtils.d(customer);
		assertNull(QiDianApplication.dbUtils.b(KeHuXiangQingEntity.class, "c1"));
		LoginActivity activity = login("13800000001", "abc123");
		until("the login toast", () -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		until("the customer is restored", () -> {
			try {
				KeHuXiangQingEntity restored = QiDianApplication.dbUtils.b(KeHuXiangQingEntity.class, "c1");
				return restored != null && "张三".equals(restored.getName());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void loginErrorsReachTheUser() throws Exception {
		register(server, "13800000002", "abc123");
		login("13800000002", "wrong");
		until("the wrong password toast", () -> "密码错误，登录失败".equals(ShadowToast.getTextOfLatestToast()));
		login("13900000000", "abc123");
		until("the no user toast", () -> "用户不存在，请确认后输入！".equals(ShadowToast.getTextOfLatestToast()));
		server.stop();
		login("13800000002", "abc123");
		until("the network toast", () -> "网络不给力……".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(QiDianApplication.currentPerson);
	}

	private static LoginActivity login(String phone, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_edt_phone)).setText(phone);
		((EditText) activity.findViewById(R.id.login_edt_pwd)).setText(password);
		activity.findViewById(R.id.login_btn_login).performClick();
		return activity;
	}
}
