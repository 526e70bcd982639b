/*
 * Lets the user enter a family member's ID card number and hands it back to the calling screen in
 * the result intent instead of writing it to the database. initListeners looks up the stored
 * family record named by the "newId" extra and pre-fills the field with its number. onClick checks
 * the trimmed text for emptiness and format before returning it with type 5. initListeners writes
 * to shenFenZhengEdit, so initViews must have bound the views before it runs.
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
import com.jaltelio.util.IdCardUtil;

/**
 * 修改客户家庭成员中成员身份证信息
 */
public class KeHuAddfamilyShenFenZhengActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private Button completeButton;

	private EditText shenFenZhengEdit;
	private String familyId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_addfamily_shenfenzheng_imgBtn_back:
			this.finish();
			break;
		case R.id.kehu_addfamily_shenfenzheng_btn_complete:
			final Intent intent = new Intent();
			// Trimming makes input of only spaces count as empty, so the next check rejects it;
			// the trimmed value is also the one returned.
			String shenFenZheng = shenFenZhengEdit.getText().toString().trim();
			if(TextUtils.isEmpty(shenFenZheng)){
				showToast("KeHuAddfamilyShenFenZhengActivity", "请输入身份证号码");
				return;
			}
			// Non-empty text that IdCardUtil does not accept stops here with a toast, and the
			// screen stays open with no result set.
			if(!IdCardUtil.isValidIdCard(shenFenZheng)){
				showToast("KeHuAddfamilyShenFenZhengActivity", "身份证号码格式不正确，请确认后输入");
				return;
			}
			// The number goes back under "key" with 5 under "type"; nothing is saved on this
			// screen, so storing it is up to the caller that handles the result.
			intent.putExtra("key", shenFenZheng);
			intent.putExtra("type", 5);
			setResult(RESULT_OK, intent);
			this.showToast("KeHuAddfamilyShenFenZhengActivity", "添加成功");
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		familyId = this.getIntent().getStringExtra("newId");
		KeHuFamilyEntity familyEntity = null;
		try {
			familyEntity = QiDianApplication.dbUtils
					.findById(KeHuFamilyEntity.class, familyId);
			// If no record matches the id, the field keeps whatever text it already had.
			if (familyEntity != null) {
				if (!TextUtils.isEmpty(familyEntity.getFamilyshenfenzhenghao())) {
					shenFenZhengEdit.setText(familyEntity.getFamilyshenfenzhenghao());
				} else {
					shenFenZhengEdit.setText("");
				}
			}
			// Puts the cursor after the pre-filled number so new typing appends to it.
			Editable et = shenFenZhengEdit.getText();
			shenFenZhengEdit.setSelection(et.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_addfamily_shenfenzheng_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_addfamily_shenfenzheng_btn_complete);
		completeButton.setOnClickListener(this);
		shenFenZhengEdit = (EditText) findViewById(R.id.kehu_addfamily_shenfenzheng_edt_shenfenzheng);

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_addfamily_shenfenzheng);
	}
}
