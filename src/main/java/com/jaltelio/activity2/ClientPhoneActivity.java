/*
 * Adds or edits one phone number for a customer in the local database. The intent extra "id" is
 * the customer id, and a non-empty "phoneid" switches to edit mode and fills the field from the
 * stored entity. The complete button requires text of at least 11 characters, then saves a new
 * entity under newPhoneId or updates only its phone column. On success it sets RESULT_OK, shows a
 * toast and finishes; on failure it shows a toast and stays open.
 */
package com.jaltelio.activity2;

import android.app.Activity;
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
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.TextUtil;

import java.util.UUID;

public class ClientPhoneActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private Button completeButton;
	private EditText phoneEdit;

	private String customerId;
	private String phoneId;

	private String newPhoneId;

	private boolean isEditMode;

	@Override
	protected void initListeners() {
		newPhoneId = UUID.randomUUID().toString();
		customerId = getIntent().getStringExtra("id");
		phoneId = getIntent().getStringExtra("phoneid");
		if (!TextUtil.isNotEmpty(phoneId)) {
			isEditMode = false;
		} else {
			isEditMode = true;
			try {
				KehuPhoneEntity entity = QiDianApplication.dbUtils.findById(
						KehuPhoneEntity.class, phoneId);
				phoneEdit.setText(entity.getPhone());
				// 光标移至文本末尾
				Editable editable = phoneEdit.getText();
				// Placing the selection at the text length puts the cursor after the last
				// character: an 11-digit number leaves it at index 11.
				phoneEdit.setSelection(editable.length());
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.phone_imgBtn_back);
		completeButton = (Button) findViewById(R.id.phone_btn_complete);
		phoneEdit = (EditText) findViewById(R.id.phone_et_name);
		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_clientphone);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.phone_imgBtn_back:
			finish();
			break;
		case R.id.phone_btn_complete:
			if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
				showToast("ClientPhoneActivity", "手机号码不能为空");
				break;
			}
			// Counts the raw text before trimming and does not check for digits, so 10 characters
			// are rejected, while 12, spaces included, pass.
			if (phoneEdit.getText().toString().length() < 11) {
				showToast("ClientPhoneActivity", "手机号码格式不正确，请确认后再输入");
				break;
			}
			if (isEditMode) {
				updatePhone();
			} else {
				savePhone();
			}
			break;
		}
	}

	private void savePhone() {
		KehuPhoneEntity entity = new KehuPhoneEntity();
		entity.setId(newPhoneId);
		entity.setKehuid(customerId);
		entity.setPhone(phoneEdit.getText().toString().trim());
		try {
			QiDianApplication.dbUtils.save(entity);
			setResult(Activity.RESULT_OK);
			showToast("ClientPhoneActivity", "保存成功");
			finish();
		} catch (DbException e) {
			showToast("ClientPhoneActivity", "保存失败");
			e.printStackTrace();
		}
	}

	private void updatePhone() {
		KehuPhoneEntity entity = new KehuPhoneEntity();
		entity.setKehuid(customerId);
		entity.setId(phoneId);
		entity.setPhone(phoneEdit.getText().toString().trim());
		try {
			// Only the phone column is written; the kehuid set above does not change the stored
			// row.
			QiDianApplication.dbUtils.update(entity, "phone");
			setResult(Activity.RESULT_OK);
			showToast("ClientPhoneActivity", "修改成功");
			finish();
		} catch (DbException e) {
			showToast("ClientPhoneActivity", "修改失败");
			e.printStackTrace();
		}
	}
}
