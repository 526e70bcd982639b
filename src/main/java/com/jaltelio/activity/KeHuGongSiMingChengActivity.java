/*
 * Edits a customer's company name. initListeners loads the detail row named by the "id" extra,
 * shows its company name and puts the cursor at the end. The complete button rejects blank trimmed
 * input, updates only the companyname column, then returns RESULT_OK and closes.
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
 * 公司名称更改
 */
public class KeHuGongSiMingChengActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private Button completeButton;

	private EditText companyNameEdit;
	private String id;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_gongsimingcheng_imgBtn_back:
			this.finish();
			break;
		case R.id.kehu_gongsimingcheng__btn_complete:
			String companyName = companyNameEdit.getText().toString().trim();
			// Trimmed input that is empty, including input of only spaces, is refused with a
			// toast.
			if (companyName == null || "".equals(companyName)) {
				this.showToast("KeHuGongSiMingChengActivity", "请填写公司名称");
				return;
			}
			KeHuXiangQingEntity qingEntity = new KeHuXiangQingEntity();
			qingEntity.setId(id);
			// The untrimmed text is saved: "  ABC  " passes the check as "ABC" but is stored with
			// its spaces.
			qingEntity.setCompanyname(companyNameEdit.getText().toString());
			try {
				// Only companyname changes for the row with this id.
				QiDianApplication.dbUtils.update(qingEntity, "companyname");
				this.showToast("KeHuGongSiMingChengActivity", "添加成功");
				this.setResult(RESULT_OK);
				this.finish();
			} catch (DbException e) {
				// A failed update shows no message and keeps the screen open without a result.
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
			companyNameEdit.setText(qingEntity.getCompanyname());
			Editable et = companyNameEdit.getText();
			// Puts the cursor after the loaded name so typing continues at the end.
			companyNameEdit.setSelection(et.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_gongsimingcheng_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_gongsimingcheng__btn_complete);
		completeButton.setOnClickListener(this);
		companyNameEdit = (EditText) findViewById(R.id.kehu_gongsimingcheng__edt_name);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_gongsimingcheng);
	}
}
