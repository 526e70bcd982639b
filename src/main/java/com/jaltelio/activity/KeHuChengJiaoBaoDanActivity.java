/*
 * Edits a customer's count of closed policies in the local KeHuXiangQingEntity table. The customer
 * id comes from the "id" intent extra. initListeners loads the record and shows the count, so
 * initViews must already have found the field. Complete parses the digits, updates the record and
 * returns RESULT_OK. Blank input shows a toast.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
 * 客户资料-已成交保单
 * 
 */
public class KeHuChengJiaoBaoDanActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private EditText baodanEdit;
	private Button completeButton;
	/**
	 * Set from the "id" extra in initListeners and used again as the record key when saving.
	 */
	private String customerId;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_chengjiaobaodan);
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		customerId = intent.getStringExtra("id");
		try {
			KeHuXiangQingEntity entity = QiDianApplication.dbUtils
					.findById(KeHuXiangQingEntity.class, customerId);
			// String.valueOf turns the stored number into text, so 3 becomes "3", and the cursor
			// is then placed after it.
			baodanEdit.setText(String.valueOf(entity.getChengjiaobaodan()));
			Editable ea = baodanEdit.getText();
			baodanEdit.setSelection(ea.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_chengjiaobaodan_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_chengjiaobaodan_btn_complete);
		completeButton.setOnClickListener(this);
		baodanEdit = (EditText) findViewById(R.id.kehu_chengjiaobaodan_edt_baodan);
		// The chengjiaobaodan column holds a count, so the field takes digits only.
		baodanEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_chengjiaobaodan_imgBtn_back:
			finish();
			break;
		case R.id.kehu_chengjiaobaodan_btn_complete:
			String baodan = baodanEdit.getText().toString().trim();
			if (baodan != null && !"".equals(baodan)) {
				// The entity holds only the id and the policy count. Only the "chengjiaobaodan"
				// column is updated, so other columns of the record keep their values.
				KeHuXiangQingEntity entity = new KeHuXiangQingEntity();
				entity.setId(customerId);
				// The field accepts digits only, so input such as "12" parses to 12.
				entity.setChengjiaobaodan(Integer.parseInt(baodan));
				try {
					QiDianApplication.dbUtils.update(entity, "chengjiaobaodan");
					showToast("KeHuChengJiaoBaoDanActivity", "添加成功");
					setResult(RESULT_OK);
					finish();
				} catch (DbException e) {
					// On a database error the screen stays open and no toast is shown.
					e.printStackTrace();
				}
			} else {
				showToast("KeHuChengJiaoBaoDanActivity", "请填写已成交保单");
			}
			break;
		default:
			break;
		}
	}
}
