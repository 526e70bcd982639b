/*
 * Edits the nativeplace value of one customer record. The "id" intent extra picks the record,
 * initListeners fills the single text field from it, and the complete button writes that one
 * column back through the shared dbUtils, then finishes with RESULT_OK. The code needs initData to
 * set the layout before initViews looks up the widgets, and initViews to run before initListeners
 * writes into the field.
 */
package com.jaltelio.activity;

import android.app.Activity;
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

public class KeHuJiGuanActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private Button completeButton;
	private EditText jiguanEdit;

	private String customerId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_jiguan_imgBtn_back:
			finish();
			break;
		case R.id.kehu_jiguan_btn_complete:
			Log.d("KeHuJiGuanActivity", "KeHuJiGuanActivity6666666666666666666666");
			// Validation uses the trimmed text, so input made only of spaces is rejected with the
			// fill-in prompt and nothing is saved.
			String name = jiguanEdit.getText().toString().trim();
			if (name == null || "".equals(name)) {
				showToast("KeHuJiGuanActivity", "请填写籍贯");
			} else {
				KeHuXiangQingEntity tmpKeHuXiangQingEntity = new KeHuXiangQingEntity();
				tmpKeHuXiangQingEntity.setId(customerId);
				// The stored value is the untrimmed field text, so any leading or trailing spaces
				// are kept.
				tmpKeHuXiangQingEntity.setNativeplace(jiguanEdit.getText()
						.toString());
				try {
					// Only the named column is written for the row whose id is customerId. The
					// other columns of the record stay as stored, even though this new entity
					// leaves them unset.
					QiDianApplication.dbUtils.update(tmpKeHuXiangQingEntity, "nativeplace");
					showToast("KeHuJiGuanActivity", "添加成功");
					// RESULT_OK is what makes the detail list reload. On a DbException the screen
					// stays open and no result is set.
					this.setResult(Activity.RESULT_OK);
					Log.d("KeHuJiGuanActivity", "KeHuJiGuanActivity77777777777777777777");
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
		// The same "id" extra keys both this lookup and the update on save.
		customerId = getIntent().getStringExtra("id");
		try {
			KeHuXiangQingEntity tmpKeHuXiangQingEntity = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class,customerId);
			jiguanEdit.setText(tmpKeHuXiangQingEntity.getNativeplace());
			Editable etext = jiguanEdit.getText();
			// Moves the cursor to the end of the prefilled text.
			jiguanEdit.setSelection(etext.length());
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_jiguan_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_jiguan_btn_complete);
		completeButton.setOnClickListener(this);

		jiguanEdit = (EditText) findViewById(R.id.kehu_jiguan_edt_jiguan);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_jiguan);
	}
}
