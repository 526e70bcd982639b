/*
 * Final step of a password reset: the phone number arrives as the "phone" intent extra and is
 * shown on screen, the user types and confirms a new password, and a valid pair is sent with that
 * phone to apppersoninfo/findbackpassword.ph through ResetPwdCallback. The screen relies on the
 * base class calling initData first (it sets the layout), then initViews (it looks up the views),
 * then initListeners (it fills phoneText), since each step uses what the previous one set up.
 * requestLogin posts the same phone and password to apppersoninfo/login.ph; nothing in this class
 * calls it. Two eye icons switch each field between masked and plain text.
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

public class ForgetPwdSetPwdActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText pwdEdit;
	private EditText confirmPwdEdit;
	private ImageView pwdToggle;
	private ImageView confirmPwdToggle;
	private Button skipButton;
	private ClickTextView loginButton;
	private String phone;
	SharedPreferences prefs;
	TextView phoneText;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Skip calls QiDianApplication.finishAllActivities, with which this screen registered
		// itself in initListeners, then opens LoginActivity.
		case R.id.setpwd_btn_skip:
			QiDianApplication.finishAllActivities();
			startActivity(new Intent(ForgetPwdSetPwdActivity.this,LoginActivity.class));
			break;
			
		case R.id.setpwd_btn_login:
			// Both values are trimmed before checking, so "  abcd  " counts as 4 characters and
			// passes the minimum.
			String password = pwdEdit.getText().toString().trim();
			String repeatPwd = confirmPwdEdit.getText().toString().trim();
			
			// Checks run in order and only the first failure is shown: empty, shorter than 4,
			// longer than 20, then mismatch. For example, "abc" stops at the length-4 message.
			// Lengths 4 to 20 inclusive are accepted, and the network check comes last so no
			// request is built while offline.
			if (password.length() == 0) {
				showToast("SetPwdActivity", "密码不能为空");
			} else if (password.length() < 4) {
				showToast("SetPwdActivity", "密码长度不能少于4位");
			} else if (password.length() > 20) {
				showToast("SetPwdActivity", "密码长度不能大于20位");
			} else if (!password.equals(repeatPwd)) {
				showToast("SetPwdActivity", "两次密码输入不一致，请重新输入");
			} else if (password.equals(repeatPwd)) {
				if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					requestPasswordReset();
				} else {
					showToast("SetPwdActivity", "请检查网络");
				}
			}
			
			break;
		case R.id.setpwd_imgv_isCheck:
			// pwdVisible true means the next tap reveals the text; it starts true, and each branch
			// flips it together with the icon and the transformation method.
			if (pwdVisible) {
				Log.i("SetPwdActivity", "显示密码");
				pwdToggle
						.setImageResource(R.drawable.eyeopen);
				pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				Editable etable = pwdEdit.getText();
				// Swapping the transformation method resets the selection, so the caret is put
				// back after the last character.
				pwdEdit.setSelection(etable.length());
				pwdVisible = false;
			} else {
				Log.i("SetPwdActivity", "隐藏密码");
				pwdToggle.setImageResource(R.drawable.eyeclose);
				pwdEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				Editable etable = pwdEdit.getText();
				pwdEdit.setSelection(etable.length());
				pwdVisible = true;
			}
			break;		
		case R.id.setpwd_imgv_confirmIsCheck:
			if (confirmPwdVisible) {
				Log.i("WeChat", "显示密码");
				confirmPwdToggle
						.setImageResource(R.drawable.eyeopen);
				confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				Editable etable = confirmPwdEdit.getText();
				confirmPwdEdit.setSelection(etable.length());
				confirmPwdVisible = false;
			} else {
				Log.i("WeChat", "隐藏密码");
				confirmPwdToggle.setImageResource(R.drawable.eyeclose);
				confirmPwdEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				Editable etable = confirmPwdEdit.getText();
				confirmPwdEdit.setSelection(etable.length());
				confirmPwdVisible = true;
			}
			break;
		default:
			break;
		}
	}

	/** true时点击显示密码，false时点击隐藏密码 */
	private boolean pwdVisible = true;
	private boolean confirmPwdVisible = true;

	@Override
	protected void initListeners() {
		phone = getIntent().getStringExtra("phone");
		phoneText.setText(phone);
		QiDianApplication.addActivity(this);
	}

	@Override
	protected void initViews() {
		phoneText = (TextView) findViewById(R.id.setpwd_txt_phone);
		pwdEdit = (EditText) findViewById(R.id.setpwd_edt_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.setpwd_edt_confirmpwd);
		skipButton = (Button) findViewById(R.id.setpwd_btn_skip);
		skipButton.setOnClickListener(this);
		loginButton = (ClickTextView) findViewById(R.id.setpwd_btn_login);
		loginButton.setOnClickListener(this);
		
		pwdToggle = (ImageView) findViewById(R.id.setpwd_imgv_isCheck);
		pwdToggle.setOnClickListener(this);
		confirmPwdToggle = (ImageView) findViewById(R.id.setpwd_imgv_confirmIsCheck);
		confirmPwdToggle.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_forget_setpwd);
	}
	
	/**
	 * Reads the password field again here; the phone comes from the intent extra and type is the
	 * fixed value "1".
	 */
	private void requestPasswordReset(){
		ProgressHttpClient client = new ResetPwdCallback(ForgetPwdSetPwdActivity.this, this, "apppersoninfo/findbackpassword.ph");
		client.addParam("shoujihaoma", phone);
		client.addParam("type", "1");
		client.addParam("password", pwdEdit.getText().toString());
		client.send();
	}

	/**
	 * Package-visible; it reuses the phone and the current password field text as the login
	 * account and password.
	 */
	final void requestLogin(){
		ProgressHttpClient client = new LoginAfterResetCallback(ForgetPwdSetPwdActivity.this, this, "apppersoninfo/login.ph");
		client.addParam("account", phone);
		client.addParam("password", pwdEdit.getText().toString());
		client.send();
	}
}
