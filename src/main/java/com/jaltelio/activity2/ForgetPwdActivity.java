/*
 * First step of password recovery: the user types a phone number into an editor watched by
 * PhoneSpacingWatcher. Next checks the network, then that the text is non-empty and long enough.
 * It then strips the separators into phoneNumber and validates the digits. A valid number is sent
 * to "apppersoninfo/selectByAccount.ph" through CheckAccountCallback. showConfirmDialog asks the
 * user to confirm the number, and NextPhoneClickListener handles the answer.
 */
package com.jaltelio.activity2;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jaltelio.BaseActivity;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.util.NetworkUtils;
import com.jaltelio.view.ClickTextView;
import com.jaltelio.view.CustomDialogView;

public class ForgetPwdActivity extends BaseActivity implements OnClickListener {
	EditText phoneEditText;
	private ImageButton backButton;
	private ImageView clearButton;
	private ClickTextView nextButton;
	TextWatcher phoneWatcher = new PhoneSpacingWatcher(this);
	/**
	 * Rebuilt on each valid Next press; holds only the digits, which queryAccount and the confirm
	 * dialog both read.
	 */
	StringBuffer phoneNumber;

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.findpwd_imgBtn_back);
		backButton.setOnClickListener(this);
		clearButton = (ImageView) findViewById(R.id.findpwd_imgv_clear);
		clearButton.setOnClickListener(this);


		nextButton = (ClickTextView) findViewById(R.id.findpwd_btn_next);
		nextButton.setOnClickListener(this);

		phoneEditText = (EditText) findViewById(R.id.findpwd_edt_phone);
		phoneEditText.addTextChangedListener(phoneWatcher);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_forgetpwd);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.findpwd_imgBtn_back:
				finish();
				break;
			case R.id.findpwd_imgv_clear:
				// 清除手机号码
				phoneEditText.setText("");
				break;
			case R.id.findpwd_btn_next:
				// The text is trimmed, so leading or trailing spaces don't count toward the length
				// check.
				String phone = phoneEditText.getText().toString().trim();
				if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					showToast("ForgetPwdActivity", "请检查网络");
				} else if (TextUtils.isEmpty(phone)) {
					showToast("ForgetPwdActivity", "手机号码不能为空");
				} else if (phone.length() < 13) {
					showToast("ForgetPwdActivity","手机号码格式有误，请确认后输入");
				} else {

					phoneNumber = new StringBuffer();
					// Takes positions 0–2, 4–7 and 9–12, skipping indices 3 and 8, so "138 1234
					// 5678" becomes "13812345678". Any characters after index 12 are ignored.
					String first_split =phone.substring(0, 3);
					String second_split = phone.substring(4, 8);
					String third_split = phone.substring(9, 13);
					phoneNumber.append(first_split.trim());
					phoneNumber.append(second_split.trim());
					phoneNumber.append(third_split.trim());

					if (CommonUtils.isPhoneNumber(phoneNumber.toString())) {
						// 查询账号是否已注册
						queryAccount();
					} else {
						showToast("ForgetPwdActivity", "手机号码格式有误，请确认后输入");
					}
				}
				break;
		}
	}

	/**
	 * 查询手机号码是否已注册
	 */
	private void queryAccount() {
		// Sends only the digit-only account number.
		ProgressHttpClient client = new CheckAccountCallback(this,this,"apppersoninfo/selectByAccount.ph");
		client.addParam("account", phoneNumber.toString());
		client.send();
	}

	/**
	 * 弹出框确认手机号码
	 */
	final void showConfirmDialog() {
		// The dialog shows the number the code will be sent to.
		CustomDialogView dialogView = new CustomDialogView(this);
		dialogView.showDialog("确认手机号码",
				"我们将发送验证码短信到这个号码：\n" + phoneNumber.toString(),
				new NextPhoneClickListener(this, dialogView));
	}

}
