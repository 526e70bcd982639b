/*
 * Second step of password recovery. It shows the phone number from the "phone" extra, starts the
 * SMS SDK, requests a verification code for country code 86 and starts a resend countdown. The
 * code is typed into four boxes, each with its own watcher. Next joins the boxes and submits the
 * code to the SDK, whose events go to ForgetPwdSmsEventHandler. onDestroy unregisters the SDK
 * handlers only if registration succeeded.
 */
package com.jaltelio.activity2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.jaltelio.BaseActivity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.ClickTextView;

public class ForgetPwdInputYzmActivity extends BaseActivity implements OnClickListener {
	private static String appKey = "YOUR_SMS_APP_KEY";
	private static String appSecret = "YOUR_SMS_APP_SECRET";
	String phone;
	boolean counting = false;
	/**
	 * The starting value of the resend countdown; startCountdown schedules its first tick one
	 * second later.
	 */
	int countdown = 60;
	private TextView phoneText;
	EditText codeEdit1;
	EditText codeEdit2;
	EditText codeEdit3;
	EditText codeEdit4;
	Button sendCodeButton;
	private ImageButton backButton;
	private ClickTextView nextButton;
	/**
	 * Set only after initSDK and registerEventHandler both return without an exception; onDestroy
	 * checks it before unregistering.
	 */
	private boolean registered;
	Handler handler = new YzmHandler(this);
	TextWatcher codeWatcher1 = new YzmFirstBoxWatcher(this);
	TextWatcher codeWatcher2 = new YzmSecondBoxWatcher(this);
	TextWatcher codeWatcher3 = new YzmThirdBoxWatcher(this);
	TextWatcher codeWatcher4 = new YzmFourthBoxWatcher(this);
	@Override
	protected void initListeners() {
		phone=getIntent().getStringExtra("phone");
		StringBuffer phoneNumber = new StringBuffer();
		// Expects an 11-digit number: "13812345678" is shown as "138 1234 5678". A shorter string
		// throws at substring.
		String first_split=phone.substring(0, 3);
		String second_split=phone.substring(3, 7);
		String third_split=phone.substring(7, 11);
		phoneText.setText(phoneNumber.append(first_split+" ").append(second_split+" ").append(third_split));
		try {
			// 初始化短信SDK
			SMSSDK.initSDK(this, appKey, appSecret,true);
			// 注册短信回调
			SMSSDK.registerEventHandler(new ForgetPwdSmsEventHandler(this));
			registered = true;
		}catch (Exception e1) {
			e1.printStackTrace();
		}
		// 获取验证码
		SMSSDK.getVerificationCode("86", phone);
		// The send button is disabled at the moment the countdown starts, both here and on each
		// resend.
		sendCodeButton.setEnabled(false);
		startCountdown();

	}
	@Override
	protected void onDestroy() {
		if (registered) {
			// 注销短信回调
			SMSSDK.unregisterAllEventHandler();
		}
		super.onDestroy();
	}
	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.findpwd2_imgBtn_back);
		backButton.setOnClickListener(this);

		phoneText = (TextView) findViewById(R.id.findpwd2_txt_phone);
		codeEdit1 = (EditText) findViewById(R.id.findpwd2_edt_one);
		codeEdit1.addTextChangedListener(codeWatcher1);
		codeEdit2 = (EditText) findViewById(R.id.findpwd2_edt_two);
		codeEdit2.addTextChangedListener(codeWatcher2);
		codeEdit3 = (EditText) findViewById(R.id.findpwd2_edt_three);
		codeEdit3.addTextChangedListener(codeWatcher3);
		codeEdit4 = (EditText) findViewById(R.id.findpwd2_edt_four);
		codeEdit4.addTextChangedListener(codeWatcher4);

		sendCodeButton = (Button) findViewById(R.id.findpwd2_btn_getyanzm);
		sendCodeButton.setOnClickListener(this);


		nextButton = (ClickTextView) findViewById(R.id.findpwd2_btn_next);
		nextButton.setOnClickListener(this);
	}


	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_forgetpwd2);

	}
	private void startCountdown() {
		handler.postDelayed(new ForgetPwdCountdownRunnable(this), 1000);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.findpwd2_imgBtn_back:
				finish();
				break;
			case R.id.findpwd2_btn_getyanzm:
				SMSSDK.getVerificationCode("86", phone);
				sendCodeButton.setEnabled(false);
				startCountdown();
				break;
			case R.id.findpwd2_btn_next:
				// All four boxes must be non-empty before anything is submitted.
				if (TextUtils.isEmpty(codeEdit1.getText().toString()) ||
						TextUtils.isEmpty(codeEdit2.getText().toString()) ||
						TextUtils.isEmpty(codeEdit3.getText().toString()) ||
						TextUtils.isEmpty(codeEdit4.getText().toString())) {
					showToast("InputYzmActivity","请将验证码输入完整");
				} else {
					// 提交验证码
					SMSSDK.submitVerificationCode("86", phone, codeEdit1.getText().toString() + codeEdit2.getText().toString() +
							codeEdit3.getText().toString() + codeEdit4.getText().toString());
					// After submitting, the boxes are cleared whatever the result, ready for
					// another attempt.
					codeEdit1.setText("");
					codeEdit1.setFocusableInTouchMode(true);
					codeEdit2.setText("");
					codeEdit2.setFocusableInTouchMode(true);
					codeEdit3.setText("");
					codeEdit3.setFocusableInTouchMode(true);
					codeEdit4.setText("");
					codeEdit4.setFocusableInTouchMode(true);
				}
				break;
		}
	}
}
