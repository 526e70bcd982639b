/*
 * Asks for a family member's relationship and hands it back to the caller without saving it. On
 * complete, non-blank trimmed text is returned with RESULT_OK in an intent. Blank text shows a
 * toast and the screen stays open.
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

/**
 * 
 * 客户资料-家庭成员-关系
 * 
 */
public class KeHuAddfamilyGuanXiActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private EditText relationEdit;
	private Button completeButton;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_addfamily_guanxi);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_addfamily_guanxi_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_addfamily_guanxi_btn_complete);
		completeButton.setOnClickListener(this);
		relationEdit = (EditText) findViewById(R.id.kehu_addfamily_guanxi_edt_guanxi);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_addfamily_guanxi_imgBtn_back:
			finish();
			break;
		case R.id.kehu_addfamily_guanxi_btn_complete:
			String msg = relationEdit.getText().toString().trim();
			if (msg != null && !"".equals(msg)) {
				Intent intent = new Intent();
				intent.putExtra("key", msg);
				// The caller receives the text under "key" and the number 3 under "type".
				intent.putExtra("type", 3);
				setResult(RESULT_OK, intent);
				showToast("KeHuAddfamilyGuanXiActivity", "添加成功");
				finish();
			} else {
				showToast("KeHuAddfamilyGuanXiActivity", "请填写家庭成员关系");
			}
			break;
		default:
			break;
		}
	}

}
