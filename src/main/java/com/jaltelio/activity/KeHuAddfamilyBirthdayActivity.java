/*
 * Editor screen for a family member's birthday. The complete button checks the trimmed entry and,
 * if it is not empty, returns it with RESULT_OK as key together with type 4, which
 * KeHuAddFamilyActivity.setFieldText maps to its birthday row.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.jaltelio.BaseActivity;
import com.jaltelio.qdjournal.R;

public class KeHuAddfamilyBirthdayActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton backButton;//返回
	private Button completeButton;//完成
	private EditText birthdayEdit;//生日
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.kehu_addfamily_shengri_imgBtn_back:
			// Back returns no result, so the caller keeps its current text.
			finish();
			break;
		case R.id.kehu_addfamily_shengri_btn_complete://完成修改
			String birthday = birthdayEdit.getText().toString().trim();
			// Only emptiness is checked; any non-empty text, in any format, is accepted as a
			// birthday.
			if (birthday == null || "".equals(birthday)) {
				showToast("KeHuAddfamilyBirthdayActivity", "请填写生日");
			}else {
				Intent intent = new Intent();
				intent.putExtra("key", birthday);
				intent.putExtra("type", 4);
				setResult(RESULT_OK, intent);
				showToast("KeHuAddfamilyBirthdayActivity", "添加成功");
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_addfamily_shengri_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_addfamily_shengri_btn_complete);
		completeButton.setOnClickListener(this);
		birthdayEdit = (EditText) findViewById(R.id.kehu_addfamily_shengri_edt_birthday);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_addfamily_shengri);
	}
}
