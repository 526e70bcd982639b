/*
 * Edits the company name. initListeners fills the field from the stored record, and the complete
 * button writes a changed name to the local database. When the record is approved, the change also
 * sets ispass to "4", clears mingpianurl and sends the uid to a server endpoint. Otherwise it
 * sends the handler an empty message with what 1000.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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

/** 个人信息-公司 */
public class GongSiActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton; // 返回按钮
	private EditText companyEdit; // 公司名称输入框
	private Button completeButton; // 完成按钮
	/**
	 * Loaded once in initListeners and used as the baseline for detecting a change.
	 */
	private PersonInfoEntity personInfo;
	Handler handler = new GongSiAddSuccessHandler(this);

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gongsi_imgBtn_back:
			finish();
			break;
		case R.id.gongsi_btn_complete:
			// Blank means empty after trimming. The comparison and the saved value both use the
			// untrimmed text, and an unchanged name does nothing at all.
			if ((companyEdit.getText().toString()).trim() == null
					|| "".equals(companyEdit.getText().toString().trim())) {
				showToast("GongSiActivity", "请填写公司名称");
			} else {
				try {
					if (!companyEdit.getText().toString()
							.equals(personInfo.getGongsi())) {

						PersonInfoEntity entity = new PersonInfoEntity();
						entity.setUid(QiDianApplication.currentPerson.getUid());
						entity.setGongsi(companyEdit.getText().toString());
						QiDianApplication.dbUtils.update(entity,"gongsi");
						
						// isApproved reads the row after the company update. That update touches
						// only gongsi, so the approval state it sees is the one from before.
						if (GeRenXinXiActivity.isApproved()) {
							// 修改认证
							entity.setIspass("4");
							// The same entity is reused, and naming only ispass and mingpianurl
							// keeps this second update from touching any other column.
							entity.setMingpianurl("");
							QiDianApplication.dbUtils.update(entity, "ispass","mingpianurl");
							
							// Only the uid is sent; what happens when the request finishes is
							// handled by CompanyAddRequest.
							ProgressHttpClient httpClient = new CompanyAddRequest(GongSiActivity.this, GongSiActivity.this,
									"apppersoninfo/updateIspass4.ph");
							httpClient.addParam("uid",
									QiDianApplication.currentPerson.getUid());
							httpClient.send();
						}else{
							handler.sendEmptyMessage(1000);
						}
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * Needs initViews to have found companyEdit already. If the lookup throws DbException, the
	 * field stays empty.
	 */
	@Override
	protected void initListeners() {
		try {
			personInfo = QiDianApplication.dbUtils.findById(PersonInfoEntity.class,
					QiDianApplication.currentPerson.getUid());
			companyEdit.setText(personInfo.getGongsi());
			//光标移动到文字末尾位置
			Editable etext = companyEdit.getText();
			companyEdit.setSelection(etext.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		// 获取组件
		backButton = (ImageButton) findViewById(R.id.gongsi_imgBtn_back);
		backButton.setOnClickListener(this);

		companyEdit = (EditText) findViewById(R.id.gongsi_edt_gongsi);

		completeButton = (Button) findViewById(R.id.gongsi_btn_complete);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gongsi);
		

	}
}
