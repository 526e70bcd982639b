/*
 * Sign-up screen driven by SMS verification through SMSSDK. initData registers SmsEventCallback
 * and onDestroy unregisters it; the register button requests a code for an 11-character phone
 * number, disables itself and starts a countdown that posts a CountdownTask through
 * RegisterHandler, while the complete button submits the typed code. checkAccountExists and
 * registerAccount send ApiRequest subclasses built from the trimmed phone and password fields, and
 * are not private, so other classes in the package can call them.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.smssdk.SMSSDK;

import com.jaltelio.BaseActivity;
import com.jaltelio.net.ApiRequest;
import com.jaltelio.qdjournal.R;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private Button completeButton;
	private EditText phoneEdit;
	private EditText pwdEdit;
	
	Button registerButton;
	private EditText codeEdit;

	private static String smsAppKey = "YOUR_SMS_APP_KEY";
	private static String smsAppSecret = "YOUR_SMS_APP_SECRET";
	boolean isCounting = false;
	/**
	 * The countdown starts at 30 and, with isCounting, is package-visible, so classes handed this
	 * activity can read and change it.
	 */
	int countdown = 30;
	Handler handler = new RegisterHandler(this);
	private SmsEventCallback smsEventCallback;
	
	private void startCountdown() {
		// Only schedules the first tick one second ahead; whether more ticks follow is up to
		// CountdownTask and the handler.
		handler.postDelayed(new CountdownTask(this), 1000);
	}

	final void checkAccountExists() {
		String phone = phoneEdit.getText().toString().trim();
		ApiRequest request = new AccountCheckRequest(this, this,
				"personinfo/queryforaccount.ph");
		request.addParam("account", phone);
		request.execute();
	}

	final void registerAccount() {
		String phone = phoneEdit.getText().toString().trim();
		String pwd = pwdEdit.getText().toString().trim();
		// Phone and password are passed both to the request's constructor and as the account and
		// password parameters.
		ApiRequest request = new RegisterRequest(this, this,
				"personinfo/regist.ph", phone, pwd);
		request.addParam("account", phone);
		request.addParam("password", pwd);
		request.execute();
	}

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
	}

	@Override
	protected void initData() {
		// If initialisation or registration throws, smsEventCallback stays null, which is why
		// onDestroy checks it before unregistering.
		try {
			SMSSDK.initSDK(this, smsAppKey, smsAppSecret);
			smsEventCallback = new SmsEventCallback(this);
			SMSSDK.registerEventHandler(smsEventCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops SMSSDK from delivering events to this activity after it is
		// destroyed.
		if (smsEventCallback != null) {
			SMSSDK.unregisterEventHandler(smsEventCallback);
			smsEventCallback = null;
		}
		super.onDestroy();
	}

	public void abc(View v) {
		startActivity(new Intent(this, DeActivity.class));
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.register_imgbtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.register_btn_complete);
		completeButton.setOnClickListener(this);
		phoneEdit =(EditText) findViewById(R.id.register_edt_phone);
		pwdEdit=(EditText) findViewById(R.id.register_edt_pwd);
		registerButton=(Button) findViewById(R.id.register_btn_register);
		registerButton.setOnClickListener(this);
		codeEdit=(EditText) findViewById(R.id.register_edt_yanzm);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_imgbtn_back:
			finish();
			break;
		case R.id.register_btn_complete:
			String phone = phoneEdit.getText().toString().trim();
			String pwd=pwdEdit.getText().toString().trim();
			String code=codeEdit.getText().toString().trim();
			// Fields are trimmed and checked in the order phone, password, code; the first empty
			// one produces its toast, and only a full set submits the code under country code 86.
			if ("".equals(phone) || phone == null) {
				showToast("RegisterActivity", "请填写手机号");
			} else if ("".equals(pwd) || pwd == null) {
				showToast("RegisterActivity", "请填写密码");
			} else if ("".equals(code) || code == null) {
				showToast("RegisterActivity", "请填写验证码");
			} else {
				SMSSDK.submitVerificationCode("86", phone, code);
			}
			break;
		case R.id.register_btn_register://短信接口
			String phone1 = phoneEdit.getText().toString().trim();
            if ("".equals(phone1) || phone1 == null) {
				showToast("RegisterActivity", "请填写手机号");
			} else if (phone1.length() != 11) {
				showToast("RegisterActivity", "手机号码不正确");
			} else {
				SMSSDK.getVerificationCode("86", phoneEdit.getText().toString().trim()); 
				// The button is disabled before the countdown starts so repeated taps do not
				// request more codes meanwhile; nothing in this class enables it again.
				registerButton.setEnabled(false);
				startCountdown();
			}
			break;
		}
	}

}
