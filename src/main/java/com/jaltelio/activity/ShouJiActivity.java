/*
 * Edits the current user's mobile number. initListeners reads the stored person record by the
 * current uid and fills the field. onClick validates the typed number and, if it differs from the
 * stored one, writes only the phone column. If the profile is already approved, it also resets the
 * approval state and card URL and sends a request with the uid. Otherwise it posts message 1000 to
 * ShouJiAddSuccessHandler.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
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
 * 说明：手机完善界面
 */
public class ShouJiActivity extends BaseActivity implements View.OnClickListener {

	/** 返回 */
	private ImageButton backButton;
	/** 手机 */
	private EditText phoneEdit;
	/** 完成 */
	private Button completeButton;
	/**
	 * The stored record loaded in initListeners; onClick compares the typed number against it to
	 * detect a change.
	 */
	private PersonInfoEntity personInfo;

	Handler handler = new ShouJiAddSuccessHandler(this);

	/*************** 初始化，加载数据，绑定监听 ****************/
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shouji);
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.shouji_imgBtn_back);
		backButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.shouji_edt_shouji);
		completeButton = (Button) findViewById(R.id.shouji_btn_complete);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		try {
			// The lookup key is the logged-in person's uid, so the screen always edits the current
			// user's own record.
			personInfo = QiDianApplication.dbUtils.findById(PersonInfoEntity.class,
					QiDianApplication.currentPerson.getUid());
			// 手机号码
			if (TextUtils.isEmpty(personInfo.getShoujihaoma())) {
				phoneEdit.setText("");
			} else {
				phoneEdit.setText(personInfo.getShoujihaoma());
				// Moving the selection to the text length puts the cursor after the prefilled
				// number instead of at its start.
				Editable ea1 = phoneEdit.getText();
				phoneEdit.setSelection(ea1.length());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/************** 实现点击事件 **************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.shouji_imgBtn_back:
			finish();
			break;

		// 完成
		case R.id.shouji_btn_complete:
			// Only leading and trailing spaces are trimmed; inner characters still count toward
			// the length check below.
			String shoujihaoma = phoneEdit.getText().toString().trim();
			if (shoujihaoma != null && !"".equals(shoujihaoma)) {
				// Only a minimum length is enforced: "1380013800" (10 characters) gets the format
				// toast, while 11 or more characters pass.
				if (shoujihaoma.length() < 11) {
					showToast("ShouJiActivity", "手机号码格式有误，请重新填写");
					return;
				}
				try {
					// If the trimmed input equals the stored number, nothing is written, no
					// message is sent and the screen stays open.
					if (!shoujihaoma.equals(personInfo.getShoujihaoma())) {// 不相同，说明值被修改过
						// A fresh entity carrying just the uid and new number is enough because
						// update names the single column to write.
						PersonInfoEntity personInfoEntity = new PersonInfoEntity();
						personInfoEntity
								.setUid(QiDianApplication.currentPerson.getUid());
						personInfoEntity.setShoujihaoma(shoujihaoma);
						QiDianApplication.dbUtils.update(personInfoEntity,
								"shoujihaoma");// 更新数据库
						// Changing the phone on an approved profile sets ispass to "4" and blanks
						// mingpianurl locally before the server is told through updateIspass4.ph.
						if (GeRenXinXiActivity.isApproved()) {// 已经通过验证
							personInfoEntity.setIspass("4");
							personInfoEntity.setMingpianurl("");// 设置名片url为空
							QiDianApplication.dbUtils.update(personInfoEntity, "ispass",
									"mingpianurl");
							ProgressHttpClient updateIspassRequest = new ShouJiCallback(
									this, this, "apppersoninfo/updateIspass4.ph");
							updateIspassRequest.addParam(
									"uid",
									QiDianApplication.currentPerson.getUid());
							updateIspassRequest.send();
						} else {
							// For profiles that are not approved, no request is sent; the local
							// update is followed only by message 1000 to the handler.
							handler.sendEmptyMessage(1000);
						}
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			} else {
				showToast("ShouJiActivity", "请填写手机号码");
			}
			break;

		}
	}

}
