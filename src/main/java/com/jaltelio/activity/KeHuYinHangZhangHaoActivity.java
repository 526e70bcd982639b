/*
 * Edits three bank columns of one customer record together: bankname, bankddress and bankaccount.
 * The "id" extra picks the record, initListeners fills all three fields from a single lookup, and
 * the complete button saves only once each trimmed field is non-empty, writing the three columns
 * and finishing with RESULT_OK. Unlike the single-field editors, it also shows a failure toast
 * when the database update throws. initData, initViews and initListeners depend on one another in
 * that order.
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

public class KeHuYinHangZhangHaoActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private Button completeButton;
	private EditText bankNameEdit;
	private EditText bankAddressEdit;
	private EditText bankAccountEdit;

	private String customerId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_yinhangzhanghao_imgBtn_back:
			finish();
			break;
		case R.id.kehu_yinhangzhanghao_btn_complete:
			// All three values are trimmed here, and the trimmed values are what get stored.
			String bankname = bankNameEdit.getText().toString().trim();
			String bankddress = bankAddressEdit.getText().toString().trim();
			String bankaccount = bankAccountEdit.getText().toString().trim();
			// The fields are checked in the order name, address, account, and only the first empty
			// one is reported. For example, if both address and account are empty, only the
			// address prompt appears.
			if (bankname == null || "".equals(bankname)) {
				showToast("KeHuYinHangZhangHaoActivity", "请填写开户行");
			} else if (bankddress == null || "".equals(bankddress)) {
				showToast("KeHuYinHangZhangHaoActivity", "请填写开户行地址");
			} else if (bankaccount == null || "".equals(bankaccount)) {
				showToast("KeHuYinHangZhangHaoActivity", "请填写银行卡号");
			} else {
				KeHuXiangQingEntity tmpKeHuXiangQingEntity = new KeHuXiangQingEntity();
				tmpKeHuXiangQingEntity.setId(customerId);
				tmpKeHuXiangQingEntity.setBankname(bankname);
				tmpKeHuXiangQingEntity.setBankddress(bankddress);
				tmpKeHuXiangQingEntity.setBankaccount(bankaccount);
				try {
					// Only these three columns are written for the row keyed by customerId; every
					// other column of the record stays as stored.
					QiDianApplication.dbUtils.update(tmpKeHuXiangQingEntity,
							"bankname", "bankddress", "bankaccount");
					showToast("KeHuYinHangZhangHaoActivity", "添加成功");
					this.setResult(Activity.RESULT_OK);
					finish();
				} catch (DbException e) {
					e.printStackTrace();
					// On failure the screen stays open with no result set, so the detail list does
					// not reload.
					showToast("KeHuYinHangZhangHaoActivity", "保存失败");
				}
			}
			break;
		}
	}

	@Override
	protected void initListeners() {
		customerId = getIntent().getStringExtra("id");
		try {
			// One lookup supplies the values for all three fields.
			KeHuXiangQingEntity tmpKeHuXiangQingEntity = QiDianApplication.dbUtils
					.findById(KeHuXiangQingEntity.class, customerId);
			bankNameEdit.setText(tmpKeHuXiangQingEntity.getBankname());
			Editable bankNameText = bankNameEdit.getText();
			// For each field, position is reset to that field's text length, which places the
			// cursor after its loaded value.
			int position = bankNameText.length();
			bankNameEdit.setSelection(position);

			bankAddressEdit.setText(tmpKeHuXiangQingEntity.getBankddress());
			Editable bankAddressText = bankAddressEdit.getText();
			position = bankAddressText.length();
			bankAddressEdit.setSelection(position);

			bankAccountEdit.setText(tmpKeHuXiangQingEntity.getBankaccount());
			Editable bankAccountText = bankAccountEdit.getText();
			position = bankAccountText.length();
			bankAccountEdit.setSelection(position);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_yinhangzhanghao_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_yinhangzhanghao_btn_complete);
		completeButton.setOnClickListener(this);

		// These lookups depend on the layout set in initData.
		bankNameEdit = (EditText) findViewById(R.id.kehu_yinhangzhanghao_edt_kaihuhang);
		bankAddressEdit = (EditText) findViewById(R.id.kehu_yinhangzhanghao_edt_kaihuhangdizhi);
		bankAccountEdit = (EditText) findViewById(R.id.kehu_yinhangzhanghao_edt_kahao);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_yinhangzhanghao);
	}
}
