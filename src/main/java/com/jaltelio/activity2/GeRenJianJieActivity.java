/*
 * Edits the current user's personal introduction in the local database. initListeners loads the
 * PersonInfoEntity for QiDianApplication.currentPerson's uid and pre-fills the editor,
 * IntroLengthWatcher observes typing, and the complete button writes the trimmed text back and
 * returns RESULT_OK to the caller. initViews must run after initData has set the layout, and
 * initListeners after initViews, because each uses the views the previous step prepared.
 */
package com.jaltelio.activity2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.qdjournal.R;

public class GeRenJianJieActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private Button completeButton;
	EditText introEdit;
	TextWatcher textWatcher = new IntroLengthWatcher(this);
	TextView countText;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gerenjianjie_imgBtn_back:
			finish();
			break;
		case R.id.gerenjianjie_btn_complete:
			String str=introEdit.getText().toString().trim();
			// Whitespace-only input is trimmed to empty and rejected with a toast.
			if (str==null||"".equals(str)) {
				showToast("GeRenJianJieActivity", "您还未填写任何简介内容");
			} else {
				// A fresh entity with only the uid and intro set is enough because the update is
				// limited to the gerenjianjie column, so the row's other stored fields are not
				// overwritten.
				PersonInfoEntity infoEntity = new PersonInfoEntity();
				infoEntity.setUid(QiDianApplication.currentPerson.getUid());
				infoEntity.setGerenjianjie(str);
				try {
					QiDianApplication.dbUtils.update(infoEntity, "gerenjianjie");
					showToast("GeRenJianJieActivity", "添加成功");
					setResult(RESULT_OK);
					finish();
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		try {
			PersonInfoEntity infoEntity = QiDianApplication.dbUtils
					.findById(PersonInfoEntity.class,
							QiDianApplication.currentPerson.getUid());
			if (TextUtils.isEmpty(infoEntity.getGerenjianjie())) {
				introEdit.setText("");
			} else {
				introEdit.setText(infoEntity.getGerenjianjie());
				 //获得文字长度
				Editable etable = introEdit.getText();
				//设置光标的位置
				introEdit.setSelection(etable.length());
				// Shows the stored length against 140; for example, a 25-character intro gives
				// "25/140". For an empty intro the counter is not touched here.
				countText.setText(new StringBuilder(String.valueOf(infoEntity.getGerenjianjie().length())).append("/140").toString());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.gerenjianjie_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.gerenjianjie_btn_complete);
		completeButton.setOnClickListener(this);
		introEdit = (EditText) findViewById(R.id.gerenjianjie_edt_gerenjianjie);
		introEdit.addTextChangedListener(textWatcher);
		countText=(TextView) findViewById(R.id.gerenjianjie_txt_change);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gerenjianjie);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
}
