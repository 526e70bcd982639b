/*
 * Form for adding a customer, where the name is required and the phone is optional. On completion
 * it builds a customer record with a random UUID id, a default visit interval, an unclassified tag
 * and pinyin fields, then saves it through the shared database helper. If a phone was typed, it
 * also saves a separate phone row pointing at that customer id. The back arrow, the system back
 * key and a successful save all open the customer list and finish this screen.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.CustomerConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.PinyinUtils;
import com.jaltelio.util.TextUtil;

import java.util.Date;
import java.util.UUID;

public class TianJiaKeHuActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * “客户姓名”输入框
	 */
	private EditText nameEdit;
	/**
	 * “客户电话”输入框
	 */
	private EditText phoneEdit;
	/**
	 * “返回”箭头
	 */
	private ImageButton backButton;
	/**
	 * “完成”按钮
	 */
	private Button completeButton;

	@Override
	protected void initListeners() {
		// 占位
	}

	@Override
	protected void initViews() {

		backButton = (ImageButton) findViewById(R.id.tianjiakehu_imgbtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.tianjiakehu_btn_complete);
		completeButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.tianjiakehu_edt_kehuName);
		phoneEdit = (EditText) findViewById(R.id.tianjiakehu_edt_kehuNum);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tianjiakehu);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tianjiakehu_imgbtn_back:
			goToCustomList();
			break;
		case R.id.tianjiakehu_btn_complete:
			String name = nameEdit.getText().toString().trim();
			String phoneNum = phoneEdit.getText().toString().trim();
			// An empty or all-space name stops here with a toast, and nothing is saved.
			if (null == name || "".equals(name)) {
				showToast("TianJiaKeHuActivity", "请填写客户姓名");
				return;
			}
			KeHuXiangQingEntity entity = new KeHuXiangQingEntity();
			String uuid = UUID.randomUUID() + "";
			entity.setId(uuid);
			entity.setName(name);
			entity.setAdddate(new Date());
			// The default visit interval is the fourth entry of the shared interval array.
			entity.setVisittime(CustomerConstants.visitIntervals[3]);
			entity.setTag("未分类");
			// zidingyi holds the pinyin of the tag, just as namepin below holds the pinyin of the
			// name.
			entity.setZidingyi(PinyinUtils
					.toPinyin("未分类"));
			KehuPhoneEntity phoneEntity = new KehuPhoneEntity();
			if (TextUtil.isNotEmpty(phoneNum)) {
				entity.setPhone(phoneNum);
				phoneEntity.setId(UUID.randomUUID() + "");
				phoneEntity.setKehuid(uuid);
				phoneEntity.setPhone(phoneNum);
			} else {
				entity.setPhone("");
			}
			entity.setNamepin(PinyinUtils.toPinyin(name));
			try {
				QiDianApplication.dbUtils.save(entity);
				// phoneEntity's phone is set only in the branch above, so this skips the second
				// save when no number was entered. The customer row is written first; if the phone
				// save throws, that row stays and the form neither toasts nor closes.
				if(TextUtil.isNotEmpty(phoneEntity.getPhone())) {
					QiDianApplication.dbUtils.save(phoneEntity);
				}
				showToast("TianJiaKeHuActivity", "客户添加成功");
				goToCustomList();
			} catch (DbException e) {
			// On a database error the user stays on the form and sees no message.
			e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	private void goToCustomList() {
		Intent intent = new Intent(this, PinYinCustomListActivity.class);
		startActivity(intent);
		// finish removes this form, so pressing back from the list does not return here.
		finish();
	}

	/**
	 * 按下返回键，直接回到“客户列表”
	 */
	@Override
	public void onBackPressed() {
		goToCustomList();
	}

}
