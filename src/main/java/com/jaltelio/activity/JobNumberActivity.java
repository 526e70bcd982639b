/*
 * Edits the current user's job number (gonghao), which is kept in the local PersonInfoEntity
 * table. initData loads the record by the current user's uid, fills the field that initView found
 * and puts the cursor at the end. Pressing complete writes only the gonghao column back, returns
 * RESULT_OK and closes. A blank entry or a database error shows a toast and keeps the screen open.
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
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.qdjournal.R;

/**
 * 个人信息-工号
 * 
 */
public class JobNumberActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private EditText jobNumberEdit;
	private Button completeButton;

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gonghao);
	}

	@Override
	protected void initData() {
		try{
			PersonInfoEntity entity = QiDianApplication.dbUtils.findById(PersonInfoEntity.class, QiDianApplication.currentPerson.getUid());
			jobNumberEdit.setText(entity.getGonghao());
			Editable ea = jobNumberEdit.getText();
			// Places the cursor after the loaded text; for a five-character number it lands after
			// the fifth character.
			jobNumberEdit.setSelection(ea.length());
		}catch(DbException e){
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		backButton = (ImageButton) findViewById(R.id.jobNum_imgBtn_back);		
		backButton.setOnClickListener(this);
		jobNumberEdit = (EditText) findViewById(R.id.jobNum_edt_jobNum);
		completeButton = (Button) findViewById(R.id.jobNum_btn_complete);
		completeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jobNum_imgBtn_back:
			finish();
			break;
		case R.id.jobNum_btn_complete:
			String jobNumberMsg = jobNumberEdit.getText().toString().trim();
			if (jobNumberMsg!=null && !"".equals(jobNumberMsg)) {
				PersonInfoEntity entity = new PersonInfoEntity();
				entity.setUid(QiDianApplication.currentPerson.getUid());
				// The saved value is the untrimmed text; the trimmed copy serves only the
				// emptiness check, so " 123 " passes and is saved with its spaces.
				entity.setGonghao(jobNumberEdit.getText().toString());
				try{
					// A fresh entity that carries only the uid and gonghao is enough, because
					// update names the single column to write.
					QiDianApplication.dbUtils.update(entity, "gonghao");
					showToast("JobNumberActivity", "添加成功");
					setResult(RESULT_OK);
					finish();
				}catch(DbException e){
					e.printStackTrace();
					showToast("JobNumberActivity", "添加失败");
				}
			} else {
				showToast("JobNumberActivity", "请填写工号");
			}
			break;

		default:
			break;
		}
	}

}
