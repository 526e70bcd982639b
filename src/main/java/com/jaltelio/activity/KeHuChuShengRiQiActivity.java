/*
 * Edits a customer's birth date as free text. initListeners loads the detail row named by the "id"
 * extra, shows its birthday and puts the cursor at the end. onClick rejects blank input and
 * updates only the birthday column of that row, then returns RESULT_OK and closes. The text is not
 * parsed or checked for date format, so any non-blank value is saved.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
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
 * 客户出生日期
 */
public class KeHuChuShengRiQiActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private Button completeButton;

	private EditText dateEdit;
	private String id;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chushengriqi_imgBtn_back:
			this.finish();
			break;
		case R.id.chushengriqi_btn_complete:
			String birthday = dateEdit.getText().toString().trim();
			// The cursor move comes before validation, so it also runs when blank input is then
			// rejected.
			Editable et = dateEdit.getText();
			dateEdit.setSelection(et.length());
			if (birthday == null || "".equals(birthday)) {
				this.showToast("KeHuChuShengRiQiActivity", "请填写出生日期");
				return;
			}
			KeHuXiangQingEntity qingEntity = new KeHuXiangQingEntity();
			qingEntity.setId(id);
			// The trimmed date is stored, so leading or trailing spaces are dropped.
			qingEntity.setBirthday(birthday);
			try {
				// Only the birthday column of the row with this id changes.
				QiDianApplication.dbUtils.update(qingEntity,"birthday");
				this.showToast("KeHuChuShengRiQiActivity", "添加成功");
				this.setResult(RESULT_OK);
				Log.d("KeHuChuShengRiQiActivity", "44444444444444444KeHuChuShengRiQiActivity");
				this.finish();
			} catch (DbException e) {
				e.printStackTrace();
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
			// Shows the stored birthday so the user edits it rather than retyping it.
			dateEdit.setText(qingEntity.getBirthday());
			Editable et = dateEdit.getText();
			dateEdit.setSelection(et.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.chushengriqi_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.chushengriqi_btn_complete);
		completeButton.setOnClickListener(this);
		dateEdit = (EditText) findViewById(R.id.chushengriqi_edt_riqi);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_chushengriqi);
	}
}
