/*
 * Edits the yingyezu name and number in the current user's PersonInfoEntity row. initData loads
 * both by the current uid with each cursor at the end. The complete button updates only those two
 * columns and returns RESULT_OK. An empty name blocks saving with a prompt, while an empty number
 * is accepted.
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
 * 添加营业组
 */
public class YingYeZuActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private EditText nameEdit;
	private EditText numEdit;
	private Button completeButton;

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yingyezu);
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.yingyezu_imgBtn_back);
		backButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.yingyezu_edt_yingyezuName);
		numEdit = (EditText) findViewById(R.id.yingyezu_edt_yingyezuNum);
		completeButton = (Button) findViewById(R.id.yingyezu_btn_complete);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		try {
			// Requires QiDianApplication.currentPerson to be set, because its uid selects the row.
			PersonInfoEntity entity = QiDianApplication.dbUtils
					.findById(PersonInfoEntity.class, QiDianApplication.currentPerson.getUid());
			nameEdit.setText(entity.getYingyezu());
			Editable ea = nameEdit.getText();
			// Moving the cursor to the end lets the user append to the stored name rather than
			// type in front of it.
			nameEdit.setSelection(ea.length());
			numEdit.setText(entity.getYingyezuNum());
			ea = numEdit.getText();
			numEdit.setSelection(ea.length());
		} catch (DbException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yingyezu_imgBtn_back:
			finish();
			break;
		case R.id.yingyezu_btn_complete:
			String yingyezuName = nameEdit.getText().toString().trim();
			String yingyezuNum = numEdit.getText().toString().trim();
			// The name is trimmed before the test, so whitespace alone is refused. The number is
			// not checked.
			if (yingyezuName == null || "".equals(yingyezuName)) {
				showMessage("YingYeZuActivity", "请填写营业组名称");
				return;
			}
			// A partial entity with just the uid and the two values. Listing yingyezu and
			// yingyezuNum in update confines the write to those columns.
			PersonInfoEntity entity = new PersonInfoEntity();
			entity.setUid(QiDianApplication.currentPerson
					.getUid());
			// The stored text is the untrimmed original, so surrounding spaces persist.
			entity.setYingyezu(nameEdit.getText().toString());
			entity.setYingyezuNum(numEdit.getText().toString());
			try {
				QiDianApplication.dbUtils.update(entity, "yingyezu",
						"yingyezuNum");
				showMessage("YingYeZuActivity", "添加成功");
				setResult(RESULT_OK);
				finish();
			} catch (DbException e1) {
				// A failed update keeps the screen open without telling the user.
				e1.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
