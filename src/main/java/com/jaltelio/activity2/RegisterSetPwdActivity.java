/*
 * Last registration step: the user enters a password twice, and the phone from the "phone" extra
 * is shown. On submit, the trimmed password must be 4 to 20 characters, match the confirmation,
 * and a network must be available. registerAccount then posts account and password to the register
 * endpoint through RegisterCallback; loginAccount posts the same pair to the login endpoint
 * through LoginCallback. The two eye icons switch their fields between masked and plain text
 * independently. Skip finishes every activity tracked by the application and opens login.
 */
package com.jaltelio.activity2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.LoginActivity;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.NetworkUtils;
import com.jaltelio.view.ClickTextView;

public class RegisterSetPwdActivity extends BaseActivity implements
		View.OnClickListener {

	private Button skipButton;
	TextView phoneText;
	private EditText pwdEdit, confirmPwdEdit;
	private ClickTextView loginButton;
	private ImageView eyeButton, confirmEyeButton;
	/**
	 * true means the field currently masks its text; each eye tap flips only its own flag and
	 * icon.
	 */
	private boolean pwdHidden = true, confirmPwdHidden = true;

	SharedPreferences prefs;

	private String phone;

	@Override
	public void onClick(View v) {
		String pwd, confirmPwd;
		switch (v.getId()) {
		case R.id.register_setpwd_btn_skip:
			// This closes every activity tracked by the application, including this one added in
			// initListeners, and then opens login.
			QiDianApplication.finishAllActivities();
			startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.register_setpwd_btn_login:
			// Both values are trimmed before the checks, so "  abc  " counts as 3 characters and
			// is rejected as too short. Only the first failing rule produces a toast.
			pwd = pwdEdit.getText().toString().trim();
			confirmPwd = confirmPwdEdit.getText().toString().trim();
			if (pwd.length() == 0) {
				showToast("RegisterSetPwdActivity", "密码不能为空");
			} else if (pwd.length() < 4) {
				showToast("RegisterSetPwdActivity", "密码长度不能少于4位");
			} else if (pwd.length() > 20) {
				showToast("RegisterSetPwdActivity", "密码长度不能大于20位");
			} else if (!pwd.equals(confirmPwd)) {
				showToast("RegisterSetPwdActivity", "两次密码输入不一致，请重新输入");
			} else
				if (pwd.equals(confirmPwd)) {
					if (!NetworkUtils
							.isNetworkAvailable(getApplicationContext()))
						showToast("RegisterSetPwdActivity", "请检查网络");
					else
						registerAccount();
				}
			break;
		case R.id.register_setpwd_imgv_isCheck:
			if (pwdHidden) {
				Log.i("RegisterSetPwdActivity", "显示密码");
				eyeButton.setImageResource(R.drawable.eyeopen);
				// After switching to plain text, the cursor is put at the end of the current text,
				// e.g. after the 8th character of an 8-character password.
				pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				Editable etable = pwdEdit.getText();
				pwdEdit.setSelection(etable.length());
				pwdHidden = false;
			} else if (!pwdHidden) {
				Log.i("RegisterSetPwdActivity", "隐藏密码");
				eyeButton.setImageResource(R.drawable.eyeclose);
				pwdEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				Editable etable = pwdEdit.getText();
				pwdEdit.setSelection(etable.length());
				pwdHidden = true;
			}

			break;
		case R.id.register_setpwd_imgv_confirmIsCheck:
			if (confirmPwdHidden) {
				Log.i("WeChat", "显示密码");
				confirmEyeButton.setImageResource(R.drawable.eyeopen);
				// Same toggle as the password field, applied to the confirmation field with its
				// own flag and icon.
				confirmPwdEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				Editable etable = confirmPwdEdit.getText();
				confirmPwdEdit.setSelection(etable.length());
				confirmPwdHidden = false;
			} else if (!confirmPwdHidden) {
				Log.i("WeChat", "隐藏密码");
				confirmEyeButton.setImageResource(R.drawable.eyeclose);
				confirmPwdEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				Editable etable = confirmPwdEdit.getText();
				confirmPwdEdit.setSelection(etable.length());
				confirmPwdHidden = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_setpwd);
	}

	@Override
	protected void initListeners() {
		phone = getIntent().getStringExtra("phone");
		phoneText.setText(phone);

		// Adds this activity to the application list that the skip button clears through
		// finishAllActivities.
		QiDianApplication.addActivity(this);
	}

	@Override
	protected void initViews() {
		skipButton = (Button) findViewById(R.id.register_setpwd_btn_skip);
		skipButton.setOnClickListener(this);
		phoneText = (TextView) findViewById(R.id.register_setpwd_txt_phone);
		pwdEdit = (EditText) findViewById(R.id.register_setpwd_edt_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.register_setpwd_edt_confirmpwd);
		loginButton = (ClickTextView) findViewById(R.id.register_setpwd_btn_login);
		loginButton.setOnClickListener(this);
		eyeButton = (ImageView) findViewById(R.id.register_setpwd_imgv_isCheck);
		eyeButton.setOnClickListener(this);
		confirmEyeButton = (ImageView) findViewById(R.id.register_setpwd_imgv_confirmIsCheck);
		confirmEyeButton.setOnClickListener(this);

	}

	private void registerAccount() {
		// Registration reads the phone from the displayed text, which initListeners filled from the
		// "phone" extra. The password is trimmed the same way it was validated.
		String phone = phoneText.getText().toString().trim();
		String password = pwdEdit.getText().toString().trim();

		// RegisterCallback receives this activity twice, the endpoint path, and the same phone and
		// password that are sent as parameters.
		final ProgressHttpClient request = new RegisterCallback(
				this, this, "apppersoninfo/regist.ph",
				phone, password);
		request.addParam("account", phone);
		request.addParam("password", password);
		request.send();
	}

	/**
	 * Package-private so other classes in this package can call it. It uses the phone field taken
	 * from the extra, not the displayed text.
	 */
	final void loginAccount() {
		final ProgressHttpClient request = new LoginCallback(
				this, this, "apppersoninfo/login.ph");
		request.addParam("account", phone);
		// Login sends the phone field and the password text trimmed, as registration stored it.
		request.addParam("password", pwdEdit.getText().toString().trim());
		request.send();
	}
}
