/*
 * Walks the forgotten-password flow from the login screen through the phone, code and new-password
 * screens. The code is read from what the SMS library issued for the number, and its four digits
 * go one per field. Setting the new password logs in to the main screen, and afterwards the server
 * refuses the old password. A number with no account stays on the first screen.
 */
package com.jaltelio.account;

import android.widget.EditText;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.LoginActivity;
import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity2.ForgetPwdActivity;
import com.jaltelio.activity2.ForgetPwdInputYzmActivity;
import com.jaltelio.activity2.ForgetPwdSetPwdActivity;
import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.smssdk.SMSSDK;

import static com.jaltelio.Screens.*;
import static com.jaltelio.account.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password: the account checked, the SMS code, the new password, logged in with it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends AccountScreens {

	@Test
	public void resetWithTheIssuedCodeAndLogInWithTheNewPassword() {
		String uid = register(server, "13700000001", "forgotten");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_btn_forgetPwd).performClick();
		ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
		type(forget, R.id.findpwd_edt_phone, "13700000001");
		tap(forget, R.id.findpwd_btn_next);
		// confirm answers the dialog raised by the next button; only after that is the code screen
		// expected.
		confirm();

		ForgetPwdInputYzmActivity code = next(forget, ForgetPwdInputYzmActivity.class);
		waitForToast("验证码已经发送");
		// getIssuedCode reads the code issued for country 86 and this number, and its first four
		// characters fill the four fields in order.
		String issued = SMSSDK.getIssuedCode("86", "13700000001");
		((EditText) code.findViewById(R.id.findpwd2_edt_one)).setText(issued.substring(0, 1));
		((EditText) code.findViewById(R.id.findpwd2_edt_two)).setText(issued.substring(1, 2));
		((EditText) code.findViewById(R.id.findpwd2_edt_three)).setText(issued.substring(2, 3));
		((EditText) code.findViewById(R.id.findpwd2_edt_four)).setText(issued.substring(3, 4));
		tap(code, R.id.findpwd2_btn_next);

		ForgetPwdSetPwdActivity password = next(code, ForgetPwdSetPwdActivity.class);
		((EditText) password.findViewById(R.id.setpwd_edt_pwd)).setText("remembered");
		((EditText) password.findViewById(R.id.setpwd_edt_confirmpwd)).setText("remembered");
		tap(password, R.id.setpwd_btn_login);
		next(password, MainActivity.class);

		assertEquals(uid, QiDianApplication.currentPerson.getUid());
		assertEquals(uid, password.getSharedPreferences("qidian", 0).getString("id", null));
		// The server answers the old password with 40005, while RegisterTest sees 40000 for a
		// correct login.
		assertEquals("40005", post("apppersoninfo/login.ph", "account", "13700000001", "password", "forgotten")
				.get("code").getAsString());
	}

	@Test
	public void anUnknownAccountCannotBeReset() {
		// The screen is built directly and no account is registered for this number, so the server
		// finds none.
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		type(forget, R.id.findpwd_edt_phone, "13700000009");
		tap(forget, R.id.findpwd_btn_next);
		waitForToast("该账户不存在，请确认后输入");
		assertNull(shadowOf(forget).getNextStartedActivity());
	}
}
