/*
 * Edits the company address as province, city and district. initListeners fills the three text
 * views from the stored record, the address row opens a shared area dialog, and the complete
 * button writes the three values to the local database. Saving ends with RESULT_OK, which makes
 * the profile screen reload and start a backup.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.selectarea.SelectedAreaDialog;

/** 个人信息-公司地址 */
public class GongSiAddressActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton; // 返回按钮
	private Button completeButton; // 完成按钮
	TextView districtHintText;
	TextView provinceText;
	TextView cityText;
	TextView districtText;
	SelectedAreaDialog areaDialog;
	private LinearLayout addressLayout;
	/**
	 * Set only when the stored city is one of the four listed names, and left null otherwise.
	 */
	private String storedProvince;
	private String storedCity;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gongsidizhi_imgBtn_back:
			finish();
			break;
		case R.id.gongsidizhi_btn_complete:
			String province = provinceText.getText().toString().trim();
			String city = cityText.getText().toString().trim();
			String district = districtText.getText().toString().trim();

			// A province is required. City and district may be empty, and an empty value is saved
			// as an empty string.
			if (province == null || "".equals(province)) {
				showToast("GongSiAddressActivity", "请选择一个地址");
			} else {
				// Take stored province P and city C, where C is one of the four names: the screen
				// shows the city empty. Saving with province still P writes C back, while picking
				// a different province saves the empty city.
				if ("".equals(city) && province.equals(storedProvince)) {
					city = storedCity;
				}
				PersonInfoEntity entity = new PersonInfoEntity();
				entity.setUid(QiDianApplication.currentPerson.getUid());
				entity.setDiqusheng(province);
				entity.setDiqushi(city);
				entity.setDiququ(district);
				try {
					// Only the three address columns are updated for the uid. On DbException the
					// screen stays open and no message is shown.
					QiDianApplication.dbUtils.update(entity,"diqusheng","diqushi","diququ");
					showToast("GongSiAddressActivity", "添加成功");
					setResult(RESULT_OK);
					finish();
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.gongsidizhi_address:
			Log.d("GongSiAddressActivity", ">>>>>>>>>>>>>..");
			showAreaDialog();

			break;
		}
	}

	/**
	 * Reads the current uid's row. With no stored province, every field keeps its layout default.
	 */
	@Override
	protected void initListeners() {
		try {
			PersonInfoEntity personInfo = QiDianApplication.dbUtils.findById(
					PersonInfoEntity.class,
					QiDianApplication.currentPerson.getUid());
			{
				// Prefill happens only when a province is stored, and it clears the district hint.
				// For the four municipalities the city is shown empty; the stored city is kept so
				// that saving with the same province writes it back.
				if (!TextUtils.isEmpty(personInfo.getDiqusheng())) {
					if ("北京市".equals(personInfo.getDiqushi())
							|| "天津市".equals(personInfo.getDiqushi())
							|| "上海市".equals(personInfo.getDiqushi())
							|| "重庆市".equals(personInfo.getDiqushi())) {
						storedProvince = personInfo.getDiqusheng();
						storedCity = personInfo.getDiqushi();
						provinceText.setText(personInfo.getDiqusheng());
						cityText.setText("");
						districtText.setText(personInfo.getDiququ());
						districtHintText.setHint("");
						districtHintText.setText("");
					} else {
						provinceText.setText(personInfo.getDiqusheng());
						cityText.setText(personInfo.getDiqushi());
						districtText.setText(personInfo.getDiququ());
						districtHintText.setHint("");
						districtHintText.setText("");
					}

				}

			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog comes from initViews and is reused; its listener is replaced on every opening.
	 */
	private void showAreaDialog() {
		areaDialog.show();
		areaDialog.setOnSelectListener(new AreaSelectListener(this));
	}

	@Override
	protected void initViews() {

		// 获取组件
		backButton = (ImageButton) findViewById(R.id.gongsidizhi_imgBtn_back);
		backButton.setOnClickListener(this);

		completeButton = (Button) findViewById(R.id.gongsidizhi_btn_complete);
		completeButton.setOnClickListener(this);
		districtHintText = (TextView) findViewById(R.id.gongsidizhi_edt_qu);
		addressLayout = (LinearLayout) findViewById(R.id.gongsidizhi_address);
		provinceText = (TextView) findViewById(R.id.gongsidizhi_province);
		cityText = (TextView) findViewById(R.id.gongsidizhi_city);
		districtText = (TextView) findViewById(R.id.gongsidizhi_qu);
		// Created once here, so every tap on the address row reuses the same dialog.
		areaDialog = new SelectedAreaDialog(this);
		addressLayout.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gongsidizhi);
	}

}
