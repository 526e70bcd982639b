/*
 * Registers an account from the login screen's register link, through the phone, code and password
 * screens, using the code the SMS library issued for the number. The flow ends on the main screen
 * with the new account current, stored in the preferences, saved locally and accepted by the
 * server. A wrong code and an already registered number each stop on their screen with a toast.
 * enterCode spreads a code over the four single-character fields and presses next.
 */
package com.jaltelio.account;

import android.content.Intent;
import android.widget.EditText;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.DeActivity;
import com.jaltelio.activity.LoginActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity2.RegisterActivity;
import com.jaltelio.activity2.RegisterInputYzmActivity;
import com.jaltelio.activity2.RegisterSetPwdActivity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.smssdk.SMSSDK;

import static com.jaltelio.Screens.*;
import static com.jaltelio.account.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the login screen: phone, SMS code, password, then the day journal. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountScreens {

	@Test
	public void registerWithTheIssuedCodeAndLandOnTheJournal() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_btn_toRegister).performClick();
		RegisterActivity register = next(login, RegisterActivity.class);

		// The agreement link opens DeActivity, and the test then goes on with the register screen
		// below it.
		register.findViewById(R.id.register_txt_xieYi).performClick();
		next(register, DeActivity.class);

		type(register, R.id.register_edt_phone, "13800000001");
		// While the digits are typed, the phone field formats them in groups of 3, 4 and 4,
		// separated by spaces.
		assertEquals("138 0000 0001", ((EditText) register.findViewById(R.id.register_edt_phone)).getText().toString());
		tap(register, R.id.register_btn_next);
		confirm();
		RegisterInputYzmActivity code = next(register, RegisterInputYzmActivity.class);
		waitForToast("验证码已经发送");

		enterCode(code, SMSSDK.getIssuedCode("86", "13800000001"));
		RegisterSetPwdActivity password = next(code, RegisterSetPwdActivity.class);
		((EditText) password.findViewById(R.id.register_setpwd_edt_pwd)).setText("secret1");
		((EditText) password.findViewById(R.id.register_setpwd_edt_confirmpwd)).setText("secret1");
		tap(password, R.id.register_setpwd_btn_login);
		next(password, MainActivity.class);

		String uid = QiDianApplication.currentPerson.getUid();
		assertEquals("13800000001", QiDianApplication.currentPerson.getAccount());
		assertEquals(uid, password.getSharedPreferences("qidian", 0).getString("id", null));
		assertNotNull(QiDianApplication.dbUtils.findById(PersonInfoEntity.class, uid));
		// The server answers a correct login with code 40000.
		assertEquals("40000", post("apppersoninfo/login.ph", "account", "13800000001", "password", "secret1")
				.get("code").getAsString());
	}

	@Test
	public void aWrongCodeIsRefused() {
		// The code screen is built on its own with only the phone extra, and on start it sends a
		// code, as the toast shows.
		RegisterInputYzmActivity code = Robolectric.buildActivity(RegisterInputYzmActivity.class,
				new Intent().putExtra("phone", "13800000002")).setup().get();
		waitForToast("验证码已经发送");
		String issued = SMSSDK.getIssuedCode("86", "13800000002");
		// Whichever of 1234 and 4321 differs from the issued code is entered; if 1234 was issued,
		// 4321 goes in, so the entry is always wrong.
		enterCode(code, issued.equals("1234") ? "4321" : "1234");
		waitForToast("验证码输入错误，请重新输入!!");
		assertNull(shadowOf(code).getNextStartedActivity());
	}

	@Test
	public void aTakenAccountIsRefused() {
		register(server, "13800000003", "abcd");
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.register_edt_phone, "13800000003");
		tap(register, R.id.register_btn_next);
		waitForToast("该账户已存在，不能重复注册");
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	/**
	 * The code needs at least four characters, because substring throws on a shorter string.
	 */
	private static void enterCode(RegisterInputYzmActivity screen, String code) {
		((EditText) screen.findViewById(R.id.register2_edt_one)).setText(code.substring(0, 1));
		((EditText) screen.findViewById(R.id.register2_edt_two)).setText(code.substring(1, 2));
		((EditText) screen.findViewById(R.id.register2_edt_three)).setText(code.substring(2, 3));
		((EditText) screen.findViewById(R.id.register2_edt_four)).setText(code.substring(3, 4));
		tap(screen, R.id.register2_btn_next);
	}
}
