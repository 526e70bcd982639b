/*
 * Edits a customer's illness text. The "id" extra picks the customer detail row, and the complete
 * button writes the trimmed text into that row's ishealth column, then returns RESULT_OK and
 * closes. Unlike the other field editors, nothing stored is loaded into the field first.
 */
package com.jaltelio.activity;

import android.os.Bundle;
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
 * 客户病情
 */
public class KeHuBingQingActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private Button completeButton;

	private EditText illnessEdit;
	private String id;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_jibing_imgBtn_back:
			this.finish();
			break;
		case R.id.kehu_jibing_btn_complete:
			String illdegree = illnessEdit.getText().toString().trim();
			// Trimmed input that is blank or only spaces is rejected with a toast and nothing is
			// written.
			if (illdegree == null || "".equals(illdegree)) {
				this.showToast("KeHuBingQingActivity", "请填写病情");
				return;
			}
			KeHuXiangQingEntity qingEntity = new KeHuXiangQingEntity();
			qingEntity.setId(id);
			// Only id and ishealth are set on a fresh entity; naming the column in update keeps
			// the write to ishealth, so the entity's unset fields do not replace stored data.
			qingEntity.setIshealth(illdegree);
			try {
				QiDianApplication.dbUtils.update(qingEntity,"ishealth");
				this.showToast("KeHuBingQingActivity", "添加成功");
				this.setResult(RESULT_OK);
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
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_jibing_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_jibing_btn_complete);
		completeButton.setOnClickListener(this);
		illnessEdit = (EditText) findViewById(R.id.kehu_jibing_edt_jibing);

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_jibing);
	}
}
