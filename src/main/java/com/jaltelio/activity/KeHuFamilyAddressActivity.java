/*
 * Edits a customer's home address. Province, city and district come from a SelectedAreaDialog
 * opened by tapping the address row, and the street detail comes from a text field. initListeners
 * loads the stored address for the "id" extra into these views. The complete branch writes the
 * four family address columns. storedProvince and storedCity carry a hidden municipality city from
 * loading to saving.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.selectarea.SelectedAreaDialog;

public class KeHuFamilyAddressActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private Button completeButton;

	private EditText detailAddressEdit;
	/**
	 * Hint view over the district area; its hint and text are cleared once a stored address is
	 * shown.
	 */
	TextView districtHintView;
	private LinearLayout addressLayout;
	private String id;
	TextView provinceView;
	TextView cityView;
	TextView districtView;
	
	SelectedAreaDialog areaDialog;
	/**
	 * These are set only when the loaded city is one of the four municipalities; otherwise they
	 * stay null and the city fallback at save time never applies.
	 */
	private String storedProvince;
	private String storedCity;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.family_address_imgBtn_back:
			this.finish();
			break;
		case R.id.family_address_btn_complete:
			String province = provinceView.getText().toString().trim();
			String city = cityView.getText().toString().trim();
			String district = districtView.getText().toString().trim();
			String detailAddress = detailAddressEdit.getText().toString().trim();
			// Only the province is required; city, district and detail may be blank and are saved
			// as blank.
			if (province == null || "".equals(province)) {
				this.showToast("KeHuFamilyAddressActivity", "请选择一个地址");
				return;
			}
			// If the user picks a different province, storedProvince no longer matches and a blank
			// city is saved blank; the stored city is restored only while the province is
			// unchanged.
			if ("".equals(city) && province.equals(storedProvince)) {
				city = storedCity;
			}
			KeHuXiangQingEntity qingEntity = new KeHuXiangQingEntity();
			qingEntity.setId(id);
			qingEntity.setFamilyprovince(province);
			qingEntity.setFamilycity(city);
			qingEntity.setFamilydistrict(district);
			qingEntity.setFamilydetailarea(detailAddress);
			try {
				// Naming the four columns keeps the update to the home address fields of this row.
				QiDianApplication.dbUtils.update(qingEntity, "familyprovince",
						"familycity", "familydistrict", "familydetailarea");
				this.showToast("KeHuFamilyAddressActivity", "添加成功");
				this.setResult(RESULT_OK);
				this.finish();
			} catch (DbException e) {
				e.printStackTrace();
				this.showToast("KeHuFamilyAddressActivity", "保存失败");
			}
			break;
		case R.id.family_address:
			Log.d("KeHuFamilyAddressActivity", ">>>>>>>>>>>>>..");
			// Tapping the address row opens the area picker.
			showAreaDialog();
			break;
		default:
			break;
		}

	}

	@Override
	protected void initListeners() {
		id = this.getIntent().getStringExtra("id");
		try {
			KeHuXiangQingEntity entity = QiDianApplication.dbUtils.findById(
					KeHuXiangQingEntity.class, id);
			// Province, city, district and hint are set only when a province is stored; with none,
			// those views keep their layout defaults.
			if (entity.getFamilyprovince() != null
					&& !"".equals(entity.getFamilyprovince())) {
				provinceView.setText(entity.getFamilyprovince());  
				// 直辖市不单独显示城市
				if ("北京市".equals(entity.getFamilycity()) || "天津市".equals(entity.getFamilycity()) || "上海市".equals(entity.getFamilycity())
						|| "重庆市".equals(entity.getFamilycity())) {
					// The city view is blanked for these four cities. The stored city is kept so
					// that saving with the same province writes it back.
					storedProvince = entity.getFamilyprovince();
					storedCity = entity.getFamilycity();
					cityView.setText("");
				} else {
					cityView.setText(entity.getFamilycity());
				}
				districtView.setText(entity
						.getFamilydistrict());
				districtHintView.setHint("");
				districtHintView.setText("");
			}
			// The detail text is loaded whether or not a province is stored, and the cursor is put
			// after it.
			detailAddressEdit.setText(entity.getFamilydetailarea());
			Editable et = detailAddressEdit.getText();
			detailAddressEdit.setSelection(et.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.family_address_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.family_address_btn_complete);
		completeButton.setOnClickListener(this);
		detailAddressEdit = (EditText) findViewById(R.id.family_address_edt_dizhi);
		districtHintView = (TextView) findViewById(R.id.family_address_edt_qu);
		addressLayout = (LinearLayout) findViewById(R.id.family_address);
		provinceView = (TextView) findViewById(R.id.family_address_province);
		cityView = (TextView) findViewById(R.id.family_address_city);
		districtView = (TextView) findViewById(R.id.family_address_qu);
		areaDialog = new SelectedAreaDialog(this);
		addressLayout.setOnClickListener(this);
	}

	private void showAreaDialog() {
		// The dialog is shown first, then a new FamilyAddressSelectListener bound to this activity
		// is attached each time it opens.
		areaDialog.show();
		areaDialog.setOnSelectListener(new FamilyAddressSelectListener(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_familyaddress);
	}
}
