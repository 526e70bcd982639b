/*
 * Edits the yingyebu name and number held in the current user's PersonInfoEntity row. initData
 * looks the row up by the current uid and puts both values into the fields with the cursor at the
 * end. The complete button writes only those two columns back to the same row and returns
 * RESULT_OK. An empty name blocks saving and shows a prompt.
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
 * 添加营业部
 */
public class YingYeBuActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private EditText nameEdit;
	private EditText numEdit;
	private Button completeButton;

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yingyebu);
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.yingyebu_imgBtn_back);
		backButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.yingyebu_edt_yingyebuName);
		numEdit = (EditText) findViewById(R.id.yingyebu_edt_yingyebuNum);
		completeButton = (Button) findViewById(R.id.yingyebu_btn_complete);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		try {
			// Requires QiDianApplication.currentPerson to be set, because its uid is the key for
			// the lookup.
			PersonInfoEntity entity = QiDianApplication.dbUtils
					.findById(PersonInfoEntity.class, QiDianApplication.currentPerson
							.getUid());
			System.out.println("========================"
					+ entity.getYingyebu() + "-----------------"
					+ entity.getYingyebuNum());
			nameEdit.setText(entity.getYingyebu());
			Editable ea = nameEdit.getText();
			// The cursor goes to the end of the loaded text, so typing extends the stored value
			// instead of inserting before it.
			nameEdit.setSelection(ea.length());
			numEdit.setText(entity.getYingyebuNum());
			ea = numEdit.getText();
			numEdit.setSelection(ea.length());
		} catch (DbException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yingyebu_imgBtn_back:
			finish();
			break;
		case R.id.yingyebu_btn_complete:
			String yingyebuName = nameEdit.getText().toString().trim();
			String yingyebuNum = numEdit.getText().toString().trim();
			// Only the name is required. It is trimmed, so input made only of spaces counts as
			// empty. The number may be left blank.
			if (yingyebuName == null || "".equals(yingyebuName)) {
				showMessage("YingYeBuActivity", "请填写营业部名称");
				return;
			}
			// A new entity carrying only the uid and the two values. update with column names
			// writes just yingyebu and yingyebuNum, leaving the row's other columns unchanged.
			PersonInfoEntity entity = new PersonInfoEntity();
			entity.setUid(QiDianApplication.currentPerson
					.getUid());
			// The untrimmed text is stored, so surrounding spaces are kept. The trimmed copies
			// serve only the emptiness check.
			entity.setYingyebu(nameEdit.getText().toString());
			entity.setYingyebuNum(numEdit.getText().toString());
			try {
				QiDianApplication.dbUtils.update(entity, "yingyebu",
						"yingyebuNum");
				showMessage("TAG", "添加成功");
				setResult(RESULT_OK);
				finish();
			} catch (DbException e1) {
				// On a database error the screen stays open and shows no message.
				e1.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
