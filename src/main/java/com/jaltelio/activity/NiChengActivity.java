/*
 * Edits the current user's nickname. The saved nickname of the row whose uid is
 * QiDianApplication.currentPerson's is loaded into the field with the caret at the end. Complete
 * writes only the nicheng column of that row back. QiDianApplication.currentPerson must be
 * non-null for both steps.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
 * 
 * useInfo: 编辑昵称
 */
public class NiChengActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageButton backButton;
	private Button completeButton;
	EditText nicknameEdit;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nicheng_btn_complete:
			// The trimmed text is only used for the emptiness check; the text stored below is the
			// untrimmed field content.
			String nickname =nicknameEdit.getText().toString().trim(); 
			if(nickname == null || "".equals(nickname)){
				showToast("NiChengActivity","请填写昵称");
				return;
			}
			// A fresh entity with just the uid and nickname; naming the "nicheng" column limits
			// the update to that column, so the unset fields of this entity are not written.
			PersonInfoEntity currP = new PersonInfoEntity();
			currP.setUid(QiDianApplication.currentPerson.getUid());
			currP.setNicheng(nicknameEdit.getText().toString());
			try {
				QiDianApplication.dbUtils.update(currP, "nicheng");
				showToast("NiChengActivity","添加成功");
				setResult(RESULT_OK);
				finish();
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		case R.id.nicheng_imgBtn_back:
			finish();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void initListeners() {
		// Reads nicknameEdit, so initViews must have run first.
		try {
			PersonInfoEntity currP = QiDianApplication.dbUtils.findById(PersonInfoEntity.class,QiDianApplication.currentPerson.getUid());
			nicknameEdit.setText(currP.getNicheng());
			
			Editable editable = nicknameEdit.getText();
			// Places the caret after the loaded text.
			nicknameEdit.setSelection(editable.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		// The watcher is attached after setText, so loading the stored nickname does not trigger
		// it.
		nicknameEdit.addTextChangedListener(nameWatcher);
	}
	
	/**
	 * Built when the activity object is constructed, with this activity passed in.
	 */
	TextWatcher nameWatcher = new NiChengNameWatcher(this);

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.nicheng_imgBtn_back);
		backButton.setOnClickListener(this);
		
		nicknameEdit = (EditText) findViewById(R.id.nicheng_edt_nicheng);
		
		completeButton = (Button) findViewById(R.id.nicheng_btn_complete);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_nicheng);
	}
}
