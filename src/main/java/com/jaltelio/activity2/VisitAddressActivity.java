/*
 * Edits the visit address of one customer record. The record is looked up in the local database by
 * the "id" intent extra, and its province, city, district, business circle and detail address are
 * shown in the views. The complete button reads the views back, checks them, and writes only the
 * address columns plus their pinyin forms. The area row and the business-circle row open pickers
 * whose results come back through SelectAreaListener and AddressPickItemListener, both of which
 * receive this activity. The business-circle list is queried by provinceId, so that row offers
 * choices only once provinceId holds a value.
 */
package com.jaltelio.activity2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.jaltelio.entitys.beans.BakKuaiBean;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.PinyinUtils;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.selectarea.SelectedAreaDialog;

import java.util.List;

/**
 *   客户拜访地址的编辑页面
 */

public class VisitAddressActivity extends BaseActivity implements View.OnClickListener {

	private Button completeButton;
	private ImageButton backButton;

	private EditText detailAddressInput;
	private LinearLayout addressLayout;
	TextView provinceView;
	TextView cityView;
	TextView districtView;
	/**
	 * Static, so it is shared by every instance of this activity and outlives it. It is what the
	 * complete button saves as the business circle, while the view text is only checked and turned
	 * into pinyin.
	 */
	static String businessCircle;

	private String customerId;
	SelectedAreaDialog areaDialog;
	String provinceId;

	TextView businessCircleView;
	TextView hintView;

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_visitAddress_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_visitAddress_btn_complete);
		completeButton.setOnClickListener(this);
		businessCircleView = (TextView) findViewById(R.id.visitAddress_text_view);
		businessCircleView.setOnClickListener(this);
		detailAddressInput = (EditText) findViewById(R.id.kehu_visitAddress_edt_dizhi);
		detailAddressInput.setOnClickListener(this);
		hintView = (TextView) findViewById(R.id.kehu_visitAddress_edt_qu);
		addressLayout = (LinearLayout) findViewById(R.id.visitAddress_address);
		provinceView = (TextView) findViewById(R.id.visitAddress_province);
		cityView = (TextView) findViewById(R.id.visitAddress_city);
		districtView = (TextView) findViewById(R.id.visitAddress_qu);
		areaDialog = new SelectedAreaDialog(this);
		addressLayout.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		customerId = getIntent().getStringExtra("id");
		try {
			KeHuXiangQingEntity kehuxiangqingEntity = QiDianApplication.dbUtils.findById(
					KeHuXiangQingEntity.class, customerId);
			// Seeding the static value from the record means that saving without picking again
			// keeps the stored business circle.
			businessCircle = kehuxiangqingEntity.getVisitshangquan();
			if (!TextUtils.isEmpty(kehuxiangqingEntity.getVisitprovince())) {
				// A city counts as present unless it equals the empty string, so a null city also
				// takes this branch. Otherwise only province and district are filled, and the city
				// view keeps its layout text.
				if (!"".equals(kehuxiangqingEntity.getVisitcity())
						&& !"".equals(kehuxiangqingEntity.getVisitcity())
						&& !"".equals(kehuxiangqingEntity.getVisitcity())
						&& !"".equals(kehuxiangqingEntity.getVisitcity())) {
					provinceView.setText(kehuxiangqingEntity.getVisitprovince());
					cityView.setText(kehuxiangqingEntity.getVisitcity());
					districtView.setText(kehuxiangqingEntity.getVisitdistrict());
				} else {
					provinceView.setText(kehuxiangqingEntity.getVisitprovince());
					districtView.setText(kehuxiangqingEntity.getVisitdistrict());
				}
				if (!TextUtils.isEmpty(kehuxiangqingEntity.getVisitshangquan())) {
					businessCircleView.setText(kehuxiangqingEntity.getVisitshangquan());
				} else {
					businessCircleView.setText("");
				}

				hintView.setHint("");
				hintView.setText("");
			}

			// Moves the cursor after the stored detail text, so typing appends to it.
			detailAddressInput.setText(kehuxiangqingEntity.getVisitdetailarea());
			Editable etText = detailAddressInput.getText();
			detailAddressInput.setSelection(etText.length());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_visit_address);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.kehu_visitAddress_imgBtn_back:
			finish();
			break;
		// 完成按钮
		case R.id.kehu_visitAddress_btn_complete:
			String province = provinceView.getText().toString().trim();
			String city = cityView.getText().toString().trim();
			String district = districtView.getText().toString().trim();
			String s = businessCircleView.getText().toString().toString();
			String detailedaddress = detailAddressInput.getText().toString().trim();

			// Province is the only required area field; an empty city or district is saved as
			// empty.
			if (province == null || "".equals(province)) {
				showToast(VisitAddressActivity.class.getSimpleName(), "\u8bf7\u9009\u62e9\u4e00\u4e2a\u5730\u533a");
				return;
			}

			if (s == null || "".equals(s)) {
				showToast(VisitAddressActivity.class.getSimpleName(), "");
				return;
			}
			
			// A new entity that carries only the id and the address fields. The column list in the
			// update below limits the write to those columns, so the rest of the stored row is not
			// replaced by this mostly empty object.
			KeHuXiangQingEntity kehuxiangqingEntity = new KeHuXiangQingEntity();
			kehuxiangqingEntity.setId(customerId);
			kehuxiangqingEntity.setVisitprovince(province);
			kehuxiangqingEntity.setVisitcity(city);
			kehuxiangqingEntity.setVisitdistrict(district);
			kehuxiangqingEntity.setVisitdetailarea(detailedaddress);
			kehuxiangqingEntity.setVisitshangquan(businessCircle);
			kehuxiangqingEntity.setProvincepin(PinyinUtils.toPinyin(province));
			kehuxiangqingEntity.setCitypin(PinyinUtils.toPinyin(city));
			kehuxiangqingEntity.setQupin(PinyinUtils.toPinyin(district));
			// The pinyin comes from the view text but is set only when the static value is
			// non-empty. For example, after a region with no business circles, businessCircle is
			// "" and shangpin stays unset, even though the view shows a message.
			if (businessCircle != null
					&& !"".equals(businessCircle)) {
				kehuxiangqingEntity.setShangpin(PinyinUtils
						.toPinyin(s));
			}

			try {
				QiDianApplication.dbUtils.update(kehuxiangqingEntity,
						"visitprovince",
						"visitcity",
						"visitdistrict",
						"visitdetailarea",
						"visitshangquan",
						"provincepin",
						"citypin",
						"qupin",
						"shangpin");
				showToast(VisitAddressActivity.class.getSimpleName(), "");
				// Set only after the update succeeds; a database error leaves the activity open.
				setResult(RESULT_OK);
				finish();
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		// 点击地址选择行
		case R.id.visitAddress_address:
			showAreaDialog();
			break;
		// 商圈选择
		case R.id.visitAddress_text_view:
			String prov = provinceView.getText().toString().trim();
			if (prov == null || "".equals(prov)) {
				showToast(VisitAddressActivity.class.getSimpleName(), "\u8bf7\u9009\u62e9\u4e00\u4e2a\u5730\u533a");
				return;
			}
			// Without provinceId, the current business circle is cleared in both the view and the
			// static field.
			if (provinceId == null || "".equals(provinceId)) {
				// 并没有选中地区
				businessCircleView.setText("");
				businessCircle = "";
				showToast(VisitAddressActivity.class.getSimpleName(), "\u8bf7\u5148\u9009\u62e9\u5730\u533a");
				return;
			}
			try {
				// Business circles are BakKuaiBean rows whose relid equals provinceId. Their
				// names, in query order, become the sheet items, and the listener gets the same
				// array, so a picked index maps back to a name.
				List<BakKuaiBean> list = QiDianApplication.dbUtils.findAll(

						com.lidroid.xutils.db.sqlite.Selector.from(BakKuaiBean.class).where("relid",
								"=", provinceId));
				if (list.size() > 0) {
					final String[] dialogName = new String[list.size()];
					for (int i = 0; i < list.size(); i++) {
						dialogName[i] = list.get(i).getName();
					}
					final ActionSheetDialog dialog = new ActionSheetDialog(context,
							dialogName);
					dialog.show();
					dialog.setOnItemClickListener(new AddressPickItemListener(this, dialog, dialogName));
				} else {
					showToast(VisitAddressActivity.class.getSimpleName(), "\u8be5\u5730\u533a\u6ca1\u6709\u5546\u5708");
					// This message makes the view text non-empty, so the complete button's check
					// on it passes while an empty businessCircle is saved.
					businessCircleView.setText("\u8be5\u5730\u533a\u6ca1\u6709\u5546\u5708");
					businessCircle = "";
				}
			} catch (DbException e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
	}

	private void showAreaDialog() {
		areaDialog.show();
		// A new listener is set on every show, so results go to this activity.
		areaDialog.setOnSelectListener(new SelectAreaListener(this));
	}
}
