/*
 * Edits the kaihuxintuo value of one customer record. The "id" extra picks the row, initListeners
 * copies its current value into the text field, and the complete button saves the field back to
 * that single column before returning RESULT_OK. initData sets the layout first so that initViews
 * can find the widgets, and initViews must run before initListeners uses xintuoEdit.
 */
package com.jaltelio.activity;

import android.app.Activity;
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

public class KeHuKaiHuXinTuoActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private Button completeButton;
	private EditText xintuoEdit;

	private String customerId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_kaihuxintuo_imgBtn_back:
			finish();
			break;
		case R.id.kehu_kaihuxintuo_btn_complete:
			// Only the trimmed copy is checked, so an all-space entry counts as empty and triggers
			// the prompt.
			String name = xintuoEdit.getText().toString().trim();
			if (name == null || "".equals(name)) {
				showToast("KeHuKaiHuXinTuoActivity", "请填写开户信托");
			} else {
				KeHuXiangQingEntity tmpKeHuXiangQingEntity = new KeHuXiangQingEntity();
				tmpKeHuXiangQingEntity.setId(customerId);
				tmpKeHuXiangQingEntity.setKaihuxintuo(xintuoEdit.getText()
						.toString());
				try {
					// Listing kaihuxintuo restricts the update to that column of the row with id
					// customerId, leaving the record's other values unchanged.
					QiDianApplication.dbUtils.update(tmpKeHuXiangQingEntity, "kaihuxintuo");
					showToast("KeHuKaiHuXinTuoActivity", "添加成功");
					// The caller reloads only on RESULT_OK. If the update throws, the activity
					// stays open without a result.
					this.setResult(Activity.RESULT_OK);
					finish();
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	protected void initListeners() {
		// customerId comes from the "id" extra and is reused by the save in onClick.
		customerId = getIntent().getStringExtra("id");
		try {
			KeHuXiangQingEntity tmpKeHuXiangQingEntity = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class,customerId);
			xintuoEdit.setText(tmpKeHuXiangQingEntity.getKaihuxintuo());
			Editable etext = xintuoEdit.getText();
			// The cursor is set to the end of the prefilled value.
			xintuoEdit.setSelection(etext.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_kaihuxintuo_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_kaihuxintuo_btn_complete);
		completeButton.setOnClickListener(this);

		xintuoEdit = (EditText) findViewById(R.id.kehu_kaihuxintuo_edt_xintuo);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_kaihuxintuo);
	}
}
