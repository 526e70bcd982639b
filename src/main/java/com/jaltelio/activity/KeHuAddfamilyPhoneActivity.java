/*
 * Editor screen for a family member's mobile number. initListeners prefills the box from the
 * stored record named by the newId extra and places the cursor at its end. The complete button
 * returns the trimmed number with type 2 when it passes the length check.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.qdjournal.R;

public class KeHuAddfamilyPhoneActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton backButton;//返回
	private Button completeButton;//完成
	private EditText phoneEdit;//手机号码
	/**
	 * Holds the record id from the newId extra; the local phone in onClick is the typed text
	 * instead.
	 */
	private String phone;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.kehu_addfamily_shouji_imgBtn_back:
			finish();
			break;
		case R.id.kehu_addfamily_shouji_btn_complete://完成修改
			String phone = phoneEdit.getText().toString().trim();
			// Only length is checked, counting characters rather than digits. For example, 10
			// characters are rejected and 11 or more pass, and an empty entry, with length 0, also
			// gets this length message.
			if (phone.length() < 11) {
				showToast("KeHuAddfamilyPhoneActivity", "手机号码不能少于11位");
			} else if (phone == null || "".equals(phone)) {
				showToast("KeHuAddfamilyPhoneActivity", "请填写手机号码");
			}else {
				Intent intent = new Intent();
				intent.putExtra("key", phone);
				// Type 2 makes the caller write this value into its phone row.
				intent.putExtra("type", 2);
				setResult(RESULT_OK, intent);
				showToast("KeHuAddfamilyPhoneActivity", "添加成功");
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		phone = getIntent().getStringExtra("newId");
		try {
			KeHuFamilyEntity entity = QiDianApplication.dbUtils.findById(KeHuFamilyEntity.class, phone);
			// Without a matching record the box is left untouched.
			if (entity != null) {
				if (!TextUtils.isEmpty(entity.getFamilyshouji())) {
					phoneEdit.setText(entity.getFamilyshouji());
				}else {
					phoneEdit.setText("");
				}
			}
			Editable etext = phoneEdit.getText();
			phoneEdit.setSelection(etext.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_addfamily_shouji_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_addfamily_shouji_btn_complete);
		completeButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.kehu_addfamily_shouji_edt_phone);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_addfamily_shouji);
	}
}
