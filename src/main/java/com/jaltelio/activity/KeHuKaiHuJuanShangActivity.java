/*
 * Edits the kaihujuanshang value of one customer record, in the same pattern as the other
 * single-field editors. The "id" extra selects the record, initListeners prefills the field from
 * it, and the complete button checks for input, updates that one column and finishes with
 * RESULT_OK. initData must set the layout before initViews finds the widgets, and initViews must
 * run before initListeners fills the field.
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

public class KeHuKaiHuJuanShangActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private Button completeButton;
	private EditText juanshangEdit;

	private String customerId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_kaihujuanshang_imgBtn_back:
			finish();
			break;
		case R.id.kehu_kaihujuanshang_btn_complete:
			// The trimmed text is used only for the empty check, so whitespace-only input shows
			// the fill-in prompt and nothing is saved.
			String name = juanshangEdit.getText().toString().trim();
			if (name == null || "".equals(name)) {
				showToast("KeHuKaiHuJuanShangActivity", "请填写开户劵商");
			} else {
				KeHuXiangQingEntity tmpKeHuXiangQingEntity = new KeHuXiangQingEntity();
				tmpKeHuXiangQingEntity.setId(customerId);
				tmpKeHuXiangQingEntity.setKaihujuanshang(juanshangEdit
						.getText().toString());
				try {
					// The update names only kaihujuanshang, so the otherwise empty entity cannot
					// overwrite other columns of the row keyed by customerId.
					QiDianApplication.dbUtils.update(tmpKeHuXiangQingEntity,
							"kaihujuanshang");
					showToast("KeHuKaiHuJuanShangActivity", "添加成功");
					// Setting RESULT_OK before finish lets the detail screen's onActivityResult
					// refresh its list. A DbException leaves this screen open with no result.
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
		customerId = getIntent().getStringExtra("id");
		try {
			KeHuXiangQingEntity tmpKeHuXiangQingEntity = QiDianApplication.dbUtils
					.findById(KeHuXiangQingEntity.class, customerId);
			juanshangEdit.setText(tmpKeHuXiangQingEntity.getKaihujuanshang());
			Editable etext = juanshangEdit.getText();
			// Places the cursor after the loaded text.
			juanshangEdit.setSelection(etext.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_kaihujuanshang_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_kaihujuanshang_btn_complete);
		completeButton.setOnClickListener(this);

		juanshangEdit = (EditText) findViewById(R.id.kehu_kaihujuanshang_edt_juanshang);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_kaihujuanshang);
	}
}
