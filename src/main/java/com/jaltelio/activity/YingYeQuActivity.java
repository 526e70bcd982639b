/*
 * Edits the yingyequ value in the current user's PersonInfoEntity row. initData loads it into the
 * field by the current uid. The complete button writes only that column back and returns
 * RESULT_OK, and an empty value is refused with a prompt.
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
 * 添加营业区
 */
public class YingYeQuActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private EditText nameEdit;
	private Button completeButton;

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yingyequ);

	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.yingyequ_imgBtn_back);
		backButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.yingyequ_edt_yingyequName);
		completeButton = (Button) findViewById(R.id.yingyequ_btn_complete);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		try {
			// The lookup key is the uid of QiDianApplication.currentPerson, which must already be
			// set.
			PersonInfoEntity entity = QiDianApplication.dbUtils
					.findById(PersonInfoEntity.class, 
							QiDianApplication.currentPerson.getUid());
			nameEdit.setText(entity.getYingyequ());
			Editable ea = nameEdit.getText();
			// The cursor is placed after the loaded text so editing continues from its end.
			nameEdit.setSelection(ea.length());
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yingyequ_imgBtn_back:
			finish();
			break;
		case R.id.yingyequ_btn_complete:
			// The text is trimmed before the emptiness test, so a name made only of spaces is
			// rejected.
			if (nameEdit.getText().toString().trim() == null
					|| "".equals(nameEdit.getText().toString().trim())) {
				showMessage("YingYeQuActivity", "请填写营业区名称");
				return;
			}
			// Only the uid and yingyequ are set. Naming the column in update keeps the row's other
			// fields, such as yingyebu and yingyezu, unchanged.
			PersonInfoEntity entity = new PersonInfoEntity();
			entity.setUid(QiDianApplication.currentPerson
					.getUid());
			// The stored value is the untrimmed text, so leading and trailing spaces are saved as
			// typed.
			entity.setYingyequ(nameEdit.getText().toString());
			try {
				QiDianApplication.dbUtils.update(entity, "yingyequ");
				showMessage("YingYeQuActivity", "添加成功");
				setResult(RESULT_OK);
				finish();
			} catch (DbException e) {
				// A failed update leaves the screen open without any message to the user.
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
