/*
 * Second registration step: takes the phone number from the "phone" extra, shows it grouped 3-4-4,
 * asks the SMS SDK for a verification code under country code 86, and collects the four-digit code
 * from four single-character fields. initViews wires the widgets and watchers; initListeners then
 * uses them to initialize the SDK, register RegisterSmsEventHandler and send the first request,
 * disabling the resend button and starting the countdown. The next button joins the four fields
 * and submits them to the SDK. onDestroy unregisters SDK handlers only if registration succeeded.
 */
package com.jaltelio.activity2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.jaltelio.BaseActivity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.ClickTextView;

/**
 * 注册第二步:输入验证码
 * 
 */
public class RegisterInputYzmActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These keys are passed to SMSSDK.initSDK in initListeners, together with the last argument true.
	 */
	private static String appKey = "YOUR_SMSSDK_APP_KEY";
	private static String appSecret = "YOUR_SMSSDK_APP_SECRET";
	private TextView phoneText;
	private ImageButton backButton;

	EditText codeOne, codeTwo, codeThree, codeFour;
	Button getCodeButton;
	private ClickTextView nextButton;

	/**
	 * Countdown state: countdownSeconds starts at 60, and startCountdown schedules the first tick
	 * one second later on handler.
	 */
	boolean timerRunning = false;
	int countdownSeconds = 60;
	Handler handler = new SmsVerifyHandler(this);
	String phone;

	TextWatcher codeOneWatcher = new CodeInputWatcherFirst(this);
	TextWatcher codeTwoWatcher = new CodeInputWatcherSecond(this);
	TextWatcher codeThreeWatcher = new CodeInputWatcherThird(this);
	TextWatcher codeFourWatcher = new CodeInputWatcherFourth(this);

	/**
	 * Set only after initSDK and registerEventHandler both return without throwing, so onDestroy
	 * never unregisters handlers that were not registered.
	 */
	private boolean registered;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register2_imgBtn_back:
			finish();
			break;
		case R.id.register2_btn_getyanzm:
			// Resend requests a new code, disables the button and starts a new countdown, so
			// repeated taps cannot send more requests meanwhile.
			SMSSDK.getVerificationCode("86", phone);
			getCodeButton.setEnabled(false);
			startCountdown();
			break;
		case R.id.register2_btn_next:
			// Submits only when all four fields have text. The code is the four fields joined in
			// order, e.g. 1, 2, 3, 4 gives "1234". The fields are then cleared so a retry starts
			// empty.
			if (!TextUtils.isEmpty(codeOne.getText().toString())
					&& !TextUtils.isEmpty(codeTwo.getText().toString())
					&& !TextUtils.isEmpty(codeThree.getText().toString())
					&& !TextUtils.isEmpty(codeFour.getText().toString())) {
				SMSSDK.submitVerificationCode("86", phone, codeOne.getText()
						.toString()
						+ codeTwo.getText().toString()
						+ codeThree.getText().toString()
						+ codeFour.getText().toString());
				codeOne.setText("");
				codeOne.setFocusableInTouchMode(true);
				codeTwo.setText("");
				codeTwo.setFocusableInTouchMode(true);
				codeThree.setText("");
				codeThree.setFocusableInTouchMode(true);
				codeFour.setText("");
				codeFour.setFocusableInTouchMode(true);
			} else {
				showToast("RegisterInputYzmActivity", "请将验证码输入完整");
			}
		default:
			break;
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register2);
	}

	@Override
	protected void initListeners() {
		phone = getIntent().getStringExtra("phone");
		StringBuffer sb = new StringBuffer();
		// The phone must have at least 11 characters or substring throws. For example,
		// "13812345678" is shown as "138 1234 5678", and any characters after the eleventh are
		// dropped from the display.
		String front = phone.substring(0, 3);
		String center = phone.substring(3, 7);
		String end = phone.substring(7, 11);
		sb.append(front + " ").append(center + " ").append(end);
		phoneText.setText(sb);
		// If initSDK or registerEventHandler throws, the exception is only printed and registered
		// stays false, but the code request below still runs.
		try{
		SMSSDK.initSDK(this, appKey, appSecret,true);

		SMSSDK.registerEventHandler(new RegisterSmsEventHandler(this));
		registered = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		SMSSDK.getVerificationCode("86", phone);
		getCodeButton.setEnabled(false);
		startCountdown();
	}
	
	@Override
	protected void onDestroy(){
		if(registered)
			SMSSDK.unregisterAllEventHandler();
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		phoneText = (TextView) findViewById(R.id.register2_txt_phone);
		backButton = (ImageButton) findViewById(R.id.register2_imgBtn_back);
		backButton.setOnClickListener(this);
		codeOne = (EditText) findViewById(R.id.register2_edt_one);
		codeOne.addTextChangedListener(codeOneWatcher);
		codeTwo = (EditText) findViewById(R.id.register2_edt_two);
		codeTwo.addTextChangedListener(codeTwoWatcher);
		codeThree = (EditText) findViewById(R.id.register2_edt_three);
		codeThree.addTextChangedListener(codeThreeWatcher);
		codeFour = (EditText) findViewById(R.id.register2_edt_four);
		codeFour.addTextChangedListener(codeFourWatcher);
		getCodeButton = (Button) findViewById(R.id.register2_btn_getyanzm);
		getCodeButton.setOnClickListener(this);
		nextButton = (ClickTextView) findViewById(R.id.register2_btn_next);
		nextButton.setOnClickListener(this);
	}

	/**
	 * 倒数计数
	 */
	private void startCountdown() {
		// Schedules one RegisterCountdownRunnable on handler one second from now, passing this
		// activity.
		handler.postDelayed(new RegisterCountdownRunnable(this), 1000);
	}
}
