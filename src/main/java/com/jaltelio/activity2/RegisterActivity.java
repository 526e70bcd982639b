/*
 * Collects a phone number as the first registration step and asks the server whether that account
 * exists. Pressing next requires a network connection, then a trimmed input of at least 13
 * characters; the three digit groups are cut out of the "xxx xxxx xxxx" input into phoneNumber and
 * checked with CommonUtils.isPhoneNumber before requestAccountCheck sends it. showConfirmDialog
 * shows phoneNumber to the user, so it relies on that field having been built by a passing check.
 */
package com.jaltelio.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltelio.BaseActivity;
import com.jaltelio.activity.DeActivity;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.util.NetworkUtils;
import com.jaltelio.view.ClickTextView;
import com.jaltelio.view.CustomDialogView;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageButton backButton;
	
	EditText phoneEdit;
	
	private ImageView clearButton;
	
	private TextView agreementText;
	
	private ClickTextView nextButton;
	
	/**
	 * Digits-only form of the entered number, rebuilt on each valid press of next and read by
	 * requestAccountCheck and showConfirmDialog.
	 */
	StringBuffer phoneNumber;
	private Intent intent;
	
	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.register_imgBtn_back);
		backButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.register_edt_phone);
		phoneEdit.addTextChangedListener(phoneWatcher);
		clearButton = (ImageView) findViewById(R.id.register_imgv_clear);
		clearButton.setOnClickListener(this);
		agreementText = (TextView) findViewById(R.id.register_txt_xieYi);
		agreementText.setOnClickListener(this);
		nextButton = (ClickTextView) findViewById(R.id.register_btn_next);
		nextButton.setOnClickListener(this);
	}
	
	/**
	 * Created during field initialization, so it exists before initViews attaches it.
	 */
	TextWatcher phoneWatcher = new RegisterPhoneTextWatcher(this);

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
	}

	@Override
	public void onClick(View v) {
		String phone;
		switch(v.getId()){
		case R.id.register_imgBtn_back:
			finish();
			break;
		case R.id.register_imgv_clear:
			phoneEdit.setText("");
			break;
		case R.id.register_btn_next:
			phone = phoneEdit.getText().toString().trim();
			if(!NetworkUtils.isNetworkAvailable(getApplicationContext())){
				showToast("RegisterActivity1", "请检查网络");
			}else if(TextUtils.isEmpty(phone)){
				showToast("RegisterActivity1", "手机号码不能为空");
			}else if(phone.length()<13){
				showToast("RegisterActivity1", "手机号码格式有误，请确认后输入");
			}else {
				// 输入框中的号码形如 "xxx xxxx xxxx"，去掉空格后再校验
				phoneNumber = new StringBuffer();
				// Example: "123 4567 8901" yields "123", "4567" and "8901", giving phoneNumber
				// "12345678901"; any characters after index 13 are ignored.
				String first = phone.substring(0, 3);
				String second = phone.substring(4, 8);
				String third = phone.substring(9, 13);
				phoneNumber.append(first.trim());
				phoneNumber.append(second.trim());
				phoneNumber.append(third.trim());
				if (!CommonUtils.isPhoneNumber(phoneNumber.toString())) {
					showToast("RegisterActivity1", "手机号码格式有误，请确认后输入");
				}else{
					requestAccountCheck();
				}
			}
			break;		
		case R.id.register_txt_xieYi:
			intent = new Intent(this, DeActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	private void requestAccountCheck() {
		// Sends the digits-only number to the account lookup endpoint, passing this activity for
		// both leading arguments; RegisterAccountCallback handles the reply.
		ProgressHttpClient request = new RegisterAccountCallback(this, this, "apppersoninfo/selectByAccount.ph");
		request.addParam("account", phoneNumber.toString());
		request.send();
	}
	
	/**
	 * Shows the number that will receive the code and hands the dialog and this activity to
	 * RegisterNextClickListener to act on confirmation.
	 */
	final void showConfirmDialog() {
		CustomDialogView dialog = new CustomDialogView(this);
		dialog.showDialog("确认手机号码", "我们将发送验证码短信到这个号码：\n" + phoneNumber.toString(), new RegisterNextClickListener(this, dialog));
	}
	
	
}
