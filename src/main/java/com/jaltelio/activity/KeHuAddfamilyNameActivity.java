/*
 * Editor screen for a family member's name. initListeners prefills the box from the stored record
 * whose id arrives in the newId extra. The complete button returns the trimmed, non-empty name
 * with type 1 to the caller's onActivityResult.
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

public class KeHuAddfamilyNameActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton backButton;//返回
	private Button completeButton;//完成
	private EditText nameEdit;//姓名
	/**
	 * Holds the record id from the newId extra, not a name.
	 */
	private String familyName;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.kehu_addfamily_name_imgBtn_back:
			finish();
			break;
		case R.id.kehu_addfamily_name_btn_complete://完成修改
			String name = nameEdit.getText().toString().trim();
			if (name == null || "".equals(name)) {
				showToast("KeHuAddfamilyNameActivity", "请填写家庭成员姓名");
			}else {
				Intent intent = new Intent();//回传数据到上一activity
				intent.putExtra("key", name);
				// Type 1 makes the caller write this value into its name row.
				intent.putExtra("type", 1);
				setResult(RESULT_OK, intent);
				showToast("KeHuAddfamilyNameActivity", "添加成功");
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		familyName = getIntent().getStringExtra("newId");
		//设置修改名字编辑框默认文本
		try {
			KeHuFamilyEntity entity = QiDianApplication.dbUtils.findById(KeHuFamilyEntity.class, familyName);
			// With no matching record the box is left untouched, and the cursor still moves to the
			// end of whatever text it holds.
			if (entity != null) {
				if (!TextUtils.isEmpty(entity.getFamilyname())) {
					nameEdit.setText(entity.getFamilyname());
				}else {
					nameEdit.setText("");
				}
			}
			Editable etext = nameEdit.getText();
			// Puts the cursor after the last character, so typing appends to the prefilled name.
			nameEdit.setSelection(etext.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_addfamily_name_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_addfamily_name_btn_complete);
		completeButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.kehu_addfamily_name_edt_name);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_addfamily_name);
	}
}
