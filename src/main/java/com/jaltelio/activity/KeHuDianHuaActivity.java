/*
 * Edits a customer's phone numbers, which are stored as one string joined by "-" in the local
 * KeHuXiangQingEntity record. initListeners splits the stored string and adds a separator line
 * plus an input field to phoneLayout for each number, so initViews must already have found that
 * layout. Complete checks every field, joins the digits again with "-", updates only the phone
 * column and returns RESULT_OK.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.DensityUtil;

/**
 * 客户资料-电话
 * 
 */
public class KeHuDianHuaActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private LinearLayout phoneLayout;
	private Button completeButton;
	private String customerId;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_dianhua);
	}

	@Override
	protected void initListeners() {
		Intent it = getIntent();
		customerId = it.getStringExtra("id");
		try {
			KeHuXiangQingEntity entity = QiDianApplication.dbUtils.findById(
					KeHuXiangQingEntity.class, customerId);
			String str = entity.getPhone();
			// A missing phone is treated as empty text, which split turns into one empty element,
			// so one blank field is still shown.
			if (str == null) {
				str = "";
			}
			// A stored value with one dash splits into two numbers and gives four children: line,
			// field, line, field.
			String[] phoneNumbers = str.split("-");
			for (int i = 0; i < phoneNumbers.length; i++) {
				addPhoneField(phoneNumbers[i]);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	@SuppressWarnings("deprecation")
	void addPhoneField(String phoneNumer) {
		View line = new View(this);
		LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 1));
		line.setBackgroundColor(getResources().getColor(
				R.color.view_line_color));
		line.setLayoutParams(llp);
		EditText et1 = new EditText(context);
		LayoutParams llp1 = new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 50));
		llp1.leftMargin = DensityUtil.dip2px(context, 10);
		et1.setGravity(Gravity.CENTER_VERTICAL);
		et1.setLayoutParams(llp1);
		et1.setBackgroundColor(Color.TRANSPARENT);
		et1.setInputType(InputType.TYPE_CLASS_PHONE);
		et1.setSingleLine();
		et1.setTextColor(getResources().getColor(R.color.black_text_color));
		et1.setHintTextColor(getResources().getColor(R.color.gray_text_color));
		et1.setTextSize(18);
		et1.setHint("输入电话号码");
		// Each field takes at most 11 characters. Together with the 11-character minimum checked
		// on save, every accepted entry is exactly 11 characters long and contains no dash.
		et1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		if (phoneNumer != null) {
			et1.setText(phoneNumer);
			et1.setSelection(phoneNumer.length());
		}
		
		phoneLayout.addView(line);
		phoneLayout.addView(et1);
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_dianhua_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_dianhua_btn_complete);
		completeButton.setOnClickListener(this);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
	}

	@Override
	public void onClick(View v) {
		// 子视图依次为分隔线和输入框，奇数位置为电话输入框
		clickSwitch:
		switch (v.getId()) {
		case R.id.kehu_dianhua_imgBtn_back:
			finish();
			break;
		case R.id.kehu_dianhua_btn_complete:
			StringBuffer sb = new StringBuffer();
			// Child 1 is the first input field. It is checked on its own so that the joined string
			// starts without a leading dash.
			String phonenumCheckNull=((EditText)phoneLayout.getChildAt(1)).getText().toString().replace("-", "");
			if(phonenumCheckNull==null || "".equals(phonenumCheckNull)){
				showToast("KeHuDianHuaActivity", "请填写电话");
				break;
			}
			if(phonenumCheckNull.length()<11){
				showToast("KeHuDianHuaActivity", "手机号码不能少于11位！");
				break;
			}
			sb.append(phonenumCheckNull);
			// Scanning from child 2 with the odd-index test visits only fields 3, 5 and so on. The
			// labeled break leaves the whole switch, so one bad field cancels the save.
			for (int i = 2; i < phoneLayout.getChildCount(); i++) {
				if (i % 2 != 0) {
					EditText edit = (EditText) phoneLayout.getChildAt(i);
					String phonenum = edit.getText().toString().trim().replace("-", "");
					if (phonenum != null && !"".equals(phonenum)) {
						if(phonenum.length()<11){
							showToast("KeHuDianHuaActivity", "手机号码不能少于11位！");
							break clickSwitch;
						}
						// Later numbers are added with a "-" prefix, so the stored string has the
						// same format that initListeners splits.
						sb.append("-" + phonenum);
					} else {
						showToast("KeHuDianHuaActivity", "请填写电话");
						break clickSwitch;
					}
				}
			}
			KeHuXiangQingEntity hqEntity = new KeHuXiangQingEntity();
			hqEntity.setId(customerId);
			hqEntity.setPhone(sb.toString());
			try {
				// Only the "phone" column is updated.
				QiDianApplication.dbUtils.update(hqEntity, "phone");
				showToast("KeHuDianHuaActivity", "修改成功");
				setResult(RESULT_OK);
				finish();
			} catch (DbException e) {
				e.printStackTrace();
				showToast("KeHuDianHuaActivity", "修改失败");
			}
			break;
		default:
			break;
		}
	}

}
