/*
 * Edits one customer's name in the local database. initListeners reads the customer id from the
 * launching intent and fills in the stored name, and the complete button writes the trimmed new
 * name back. On success it returns RESULT_OK to the caller and closes. An empty name or a database
 * error shows a toast and keeps the screen open.
 */
package com.jaltelio.activity2;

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
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;

public class KeHuNameActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private Button completeButton;
	private EditText nameEdit;
	private String customerId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehuName_imgBtn_back:
			finish();
			break;
		case R.id.kehuName_btn_complete:
			// Trimming means a name made only of spaces counts as empty and is rejected.
			String name = nameEdit.getText().toString().trim();
			if(TextUtils.isEmpty(name)){
				showToast("KeHuNameActivity", "姓名不能为空");
			}else{
				KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
				customer.setId(customerId);
				customer.setName(name);
				try {
					// Only the "name" column is updated for the row with this id, so the entity's
					// other unset fields leave the stored values unchanged.
					QiDianApplication.dbUtils.update(customer,"name");
					showToast("KeHuNameActivity", "修改成功");
					setResult(RESULT_OK);
					finish();
				} catch (DbException e) {
					e.printStackTrace();
					showToast("KeHuNameActivity", "修改失败");
				}
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void initListeners() {
		// Uses nameEdit, so initViews must already have run.
		Intent intent = getIntent();
		customerId = intent.getStringExtra("id");
		try {
			KeHuXiangQingEntity customer = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, customerId);
			//设置客户原来的姓名
			nameEdit.setText(customer.getName());
			//设置光标位置
			Editable etext = nameEdit.getText();  
			// Puts the cursor after the existing name, ready for editing.
			nameEdit.setSelection(etext.length());  
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehuName_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehuName_btn_complete);
		completeButton.setOnClickListener(this);
		
		nameEdit = (EditText) findViewById(R.id.kehuName_edt_name);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehuname);
	}

}
