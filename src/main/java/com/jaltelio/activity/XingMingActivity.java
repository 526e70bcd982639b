/*
 * Edits the current user's name and job number. initListeners loads the saved person by the
 * current uid and pre-fills both fields with the cursor at the end. Complete requires a name,
 * returns early when nothing changed and otherwise updates the local row. When
 * GeRenXinXiActivity.isApproved() is true, it also sets ispass to 4, clears the card URL and
 * reports to the server through NameSaveCallback; otherwise it posts SAVE_ALL_LOCAL to
 * SaveSuccessHandler.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;

/**
 * 姓名页面
 */
public class XingMingActivity extends BaseActivity implements OnClickListener {
	private ImageButton backIBtn;
	private Button completeBtn;
	EditText name_edt;
	private EditText jobNum_edt;
	/**
	 * This snapshot is read in initListeners and is what the change check compares against.
	 */
	private PersonInfoEntity person2;
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_xingming);// 为相应的Activity指定布局
	}


	@Override
	protected void initViews() {
		backIBtn = (ImageButton) findViewById(R.id.xingming_imgBtn_back);
		backIBtn.setOnClickListener(this);
		name_edt = (EditText) findViewById(R.id.xingming_edt_xingmingName);
		name_edt.addTextChangedListener(nameWatcher);
		jobNum_edt = (EditText) findViewById(R.id.xingming_edt_jobNum);
		completeBtn = (Button) findViewById(R.id.xingming_btn_complete);
		completeBtn.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		try {
			person2 = QiDianApplication.dbUtils.findById(PersonInfoEntity.class,
					QiDianApplication.currentPerson.getUid());
			name_edt.setText(person2.getXingming());
			Editable etext = name_edt.getText();
			name_edt.setSelection(etext.length());
			if(TextUtils.isEmpty(person2.getGonghao())){
				jobNum_edt.setText("");
			}else{
				jobNum_edt.setText(person2.getGonghao());
				Editable jobText=jobNum_edt.getText();
				jobNum_edt.setSelection(jobText.length());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xingming_imgBtn_back:
			finish();
			break;
		case R.id.xingming_btn_complete:
			String newXingming = name_edt.getText().toString().trim();
			String jobNumber = jobNum_edt.getText().toString().trim();
			if (TextUtils.isEmpty(newXingming)) {
				showToast("XingMingActivity", "请填写姓名");
				return;
			}
			try {
				boolean nameEqual = newXingming.equals(person2.getXingming());
				// A null saved job number counts as empty, so a blank field with an unchanged name
				// is treated as no change.
				if (nameEqual
						&& jobNumber.equals(person2.getGonghao() == null ? "" : person2.getGonghao())) {
					return;
				}
				// This partial entity is keyed by uid; update writes only the listed columns and
				// leaves the rest of the row as stored.
				PersonInfoEntity person3 = new PersonInfoEntity();
				person3.setUid(QiDianApplication.currentPerson.getUid());
				person3.setXingming(newXingming);
				person3.setGonghao(jobNumber);
				QiDianApplication.dbUtils.update(person3, "xingming","gonghao");
				if (GeRenXinXiActivity.isApproved()) {
					person3.setIspass("4");
					// 设置名片路径为空
					person3.setMingpianurl("");
					// This local write happens before the request is sent, so the row already
					// holds ispass 4 and an empty card URL when send is called.
					QiDianApplication.dbUtils.update(person3, "ispass","mingpianurl");

					// 向后台发送数据
					String ISPASS4 = "apppersoninfo/updateIspass4.ph";
					ProgressHttpClient task = new NameSaveCallback(
							this, XingMingActivity.this,
							ISPASS4);
					task.addParam("uid", QiDianApplication.currentPerson.getUid());
					task.send();

				} else {
					// On the local-only path the handler is told the save finished.
					handler.sendEmptyMessage(SAVE_ALL_LOCAL);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}

	}

	private static final int SAVE_ALL_LOCAL = 1000;
	/**
	 * Field initialisers run at construction, so the handler and the watcher exist before
	 * initViews registers nameWatcher.
	 */
	Handler handler = new SaveSuccessHandler(this);
	TextWatcher nameWatcher = new NameLengthWatcher(this);
}
