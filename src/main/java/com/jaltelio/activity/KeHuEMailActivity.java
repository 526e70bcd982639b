/*
 * Edits a customer's e-mail address. initListeners fills the field from the detail row named by
 * the "id" extra, and the complete button writes the field into that row's email column. Only
 * blank input is rejected; the address format is not checked.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;

/**
 * 客户E-mail
 */
public class KeHuEMailActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private Button completeButton;

	private EditText emailEdit;
	private String id;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_email_imgBtn_back:
			this.finish();
			break;
		case R.id.kehu_email_btn_complete:
			String email = emailEdit.getText().toString().trim();
			// The check uses the trimmed text, so input of only spaces is refused.
			if (email == null || "".equals(email)) {
				this.showToast("KeHuEMailActivity", "请填写E-mail");
				return;
			}
			KeHuXiangQingEntity qingEntity = new KeHuXiangQingEntity();
			qingEntity.setId(id);
			qingEntity.setEmail(emailEdit.getText().toString());
			try {
				// Only the email column is written, keyed by id.
				QiDianApplication.dbUtils.update(qingEntity, "email");
				this.showToast("KeHuEMailActivity", "添加成功");
				this.setResult(RESULT_OK);
				this.finish();
			} catch (DbException e) {
				e.printStackTrace();
				this.showToast("KeHuEMailActivity", "添加失败");
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void initListeners() {
		id = this.getIntent().getStringExtra("id");
		try {
			KeHuXiangQingEntity qingEntity = QiDianApplication.dbUtils.findById(
					KeHuXiangQingEntity.class, id);
			emailEdit.setText(qingEntity.getEmail());
			Editable et = emailEdit.getText();
			// Moves the cursor to the end of the loaded address.
			emailEdit.setSelection(et.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_email_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_email_btn_complete);
		completeButton.setOnClickListener(this);
		emailEdit = (EditText) findViewById(R.id.kehu_email_edt_email);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_email);
	}
}
