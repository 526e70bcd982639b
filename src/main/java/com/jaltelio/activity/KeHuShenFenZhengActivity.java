/*
 * Edits the idnumber value of one customer record and checks its format before saving. The "id"
 * extra selects the record, initListeners prefills the field, and the complete button rejects
 * empty or invalid input with a toast; otherwise it writes only the idnumber column and finishes
 * with RESULT_OK. initData must set the layout before initViews finds the widgets, and initViews
 * must run before initListeners fills the field.
 */
package com.jaltelio.activity;

import android.app.Activity;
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
import com.jaltelio.util.IdCardUtil;

public class KeHuShenFenZhengActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageButton backButton;
	private Button completeButton;
	private EditText idNumberEdit;
	
	private String customerId;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_shenfenzheng_imgBtn_back:
			finish();
			break;
		case R.id.kehu_shenfenzheng_btn_complete:
			// The trimmed value is the one both validated and stored.
			String idNumber = idNumberEdit.getText().toString().trim();
			// The empty check comes first, so IdCardUtil.isValidIdCard only receives non-empty
			// strings. Each failure shows its own toast and keeps the screen open with nothing
			// saved.
			if(TextUtils.isEmpty(idNumber)){
				showToast("KeHuShenFenZhengActivity", "请输入身份证号码");
			} else if(!IdCardUtil.isValidIdCard(idNumber)){
				showToast("KeHuShenFenZhengActivity", "身份证号码格式不正确，请确认后输入");
			} else {
				KeHuXiangQingEntity tmpKeHuXiangQingEntity = new KeHuXiangQingEntity();
				tmpKeHuXiangQingEntity.setId(customerId);
				tmpKeHuXiangQingEntity.setIdnumber(idNumber);
				try {
					// Only the idnumber column of the row keyed by customerId is changed. The rest
					// of the record is left as stored.
					QiDianApplication.dbUtils.update(tmpKeHuXiangQingEntity, "idnumber");
					showToast("KeHuShenFenZhengActivity", "添加成功");
					// RESULT_OK triggers the reload on the detail screen. After a DbException the
					// activity stays open and sets no result.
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
		// The same "id" extra keys this lookup and the later update.
		customerId = getIntent().getStringExtra("id");
		try {
			KeHuXiangQingEntity tmpKeHuXiangQingEntity = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class,customerId);
			idNumberEdit.setText(tmpKeHuXiangQingEntity.getIdnumber());
			Editable etext = idNumberEdit.getText();
			// Moves the cursor to the end of the loaded number.
			idNumberEdit.setSelection(etext.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_shenfenzheng_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_shenfenzheng_btn_complete);
		completeButton.setOnClickListener(this);

		idNumberEdit = (EditText)findViewById(R.id.kehu_shenfenzheng_edt_shenfenzheng);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_shenfenzheng);
	}
}
