/*
 * Edits a customer's company address and the business district (商圈) it lies in. Province, city and
 * district come from a SelectedAreaDialog, and the business district comes from an
 * ActionSheetDialog listing BakKuaiBean rows whose relid equals quyuId. The save branch needs a
 * province and a non-empty district label, then writes six company columns for the "id" row.
 * quyuId and the static companyShangQuan hold the chosen area id and district name between the
 * picker taps and the save. Because it is static, companyShangQuan is shared by every instance of
 * this activity.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.beans.BakKuaiBean;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.selectarea.SelectedAreaDialog;

import java.util.List;

public class KeHuGongSiDiZhiActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private Button completeButton;

	private EditText detailAddressEdit;
	TextView districtHintView;
	private LinearLayout addressLayout;
	private String id;
	TextView provinceView;
	TextView cityView;
	TextView districtView;
	TextView companyTextView;
	
	/**
	 * Area id used as the relid filter for the business-district lookup; when it is blank the
	 * district picker refuses to open.
	 */
	String quyuId;

	SelectedAreaDialog areaDialog;
	private String storedProvince;
	private String storedCity;
	/**
	 * This value, not the label text, is what gets saved as the company business district.
	 */
	static String companyShangQuan;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_gongsidizhi_imgBtn_back:
			this.finish();
			break;
		case R.id.kehu_gongsidizhi_btn_complete:
			String province = provinceView.getText().toString().trim();
			String city = cityView.getText().toString().trim();
			String district = districtView.getText().toString().trim();
			// The label is not trimmed, unlike the other inputs read here.
			String shangQuanText = companyTextView.getText().toString().toString();
			String detailAddress = detailAddressEdit.getText().toString().trim();
			if (province == null || "".equals(province)) {
				this.showToast("KeHuGongSiDiZhiActivity", "请选择一个地区");
				return;
			}
			// Only the label is checked, and placeholder labels pass. For example, after an area
			// with no districts the label reads "该地区没有商圈" while companyShangQuan is "", so saving
			// stores an empty district.
			if (shangQuanText == null || "".equals(shangQuanText)) {
				this.showToast("KeHuGongSiDiZhiActivity", "请选择商圈");
				return;
			}
			// As in the home address screen, a blanked municipality city is restored only while
			// the province is unchanged.
			if ("".equals(city) && province.equals(storedProvince)) {
				city = storedCity;
			}
			KeHuXiangQingEntity qingEntity = new KeHuXiangQingEntity();
			qingEntity.setId(id);
			qingEntity.setCompanyprovince(province);
			qingEntity.setCompanycity(city);
			qingEntity.setCompanydistrict(district);
			qingEntity.setCompanydetailarea(detailAddress);
			qingEntity.setCompanyshangquan(companyShangQuan);
			qingEntity.setQuyuid(quyuId);
			try {
				// Six column names are passed with this entity.
				QiDianApplication.dbUtils.update(qingEntity, "companyprovince",
						"companycity", "companydistrict", "companydetailarea",
						"companyshangquan", "quyuid");
				this.showToast("KeHuGongSiDiZhiActivity", "添加成功");
				this.setResult(RESULT_OK);
				this.finish();
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		case R.id.gongsi_address:
			showAreaDialog();
			break;
			/**
	         *选取商圈
	         */
		case R.id.company_text_view:
			// Despite its name, this holds the province text and only guards that an area was
			// chosen.
			String street = provinceView.getText().toString().trim();
			if (street == null || "".equals(street)) {
				this.showToast("KeHuGongSiDiZhiActivity", "请选择一个地区");
				return;
			}

			//根据地区id查询商圈表，如果有商圈就从数据库中查询返回
			if (quyuId == null || "".equals(quyuId)) {
				this.showToast("KeHuGongSiDiZhiActivity", "请先选择地区");
				companyTextView.setText("暂未选择商圈");
				companyShangQuan = "";
				return;
			}

			try {

				// Loads every business district whose relid matches the current area id.
				List<BakKuaiBean> shangQuanList = QiDianApplication.dbUtils
						.findAll(Selector
								.from(BakKuaiBean.class)
								.where("relid",
										"=",
										quyuId));

				if (shangQuanList.size() > 0) {
					// Names are copied in list order, so dialog item i corresponds to list entry
					// i.
					String[] shangQuanListsMc = new String[shangQuanList.size()];
					for (int i = 0; i < shangQuanList.size(); i++) {
						shangQuanListsMc[i]  = shangQuanList.get(i).getName();
					}

					ActionSheetDialog actionSheetDialog = new ActionSheetDialog(
							context, shangQuanListsMc);
					actionSheetDialog.show();
					// The listener receives the dialog and the names array so a clicked index can
					// be mapped back to a name.
					actionSheetDialog
							.setOnItemClickListener(new CompanyTypeSelectListener(
									this, actionSheetDialog,
									shangQuanListsMc));
				} else {
					// With no districts for the area, both the label and the saved value are reset
					// so an old district does not carry over.
					this.showToast("KeHuGongSiDiZhiActivity", "该地区没有商圈");
					companyTextView.setText("该地区没有商圈");
					companyShangQuan = "";
				}
			} catch (DbException e1) {
				e1.printStackTrace();
			}
			break;
		default:
			break;
		}

	}

	private void showAreaDialog() {
		areaDialog.show();
		areaDialog.setOnSelectListener(new CompanyAreaSelectListener(this));
	}

	@Override
	protected void initListeners() {
		id = this.getIntent().getStringExtra("id");
		try {
			KeHuXiangQingEntity entity = QiDianApplication.dbUtils.findById(
					KeHuXiangQingEntity.class, id);
			// The saved district value is loaded even when no province is stored, so an unchanged
			// save keeps it.
			companyShangQuan = entity.getCompanyshangquan();
			if (entity.getCompanyprovince() != null
					&& !"".equals(entity.getCompanyprovince())) {
				provinceView.setText(entity.getCompanyprovince());
				// 直辖市不单独显示城市
				if ("北京市".equals(entity.getCompanycity())
						|| "天津市".equals(entity.getCompanycity())
						|| "上海市".equals(entity.getCompanycity())
						|| "重庆市".equals(entity.getCompanycity())) {
					// The stored city is kept so that saving with the same province writes it back.
					storedProvince = entity.getCompanyprovince();
					storedCity = entity.getCompanycity();
					cityView.setText("");
				} else {
					cityView.setText(entity.getCompanycity());
				}
				districtView.setText(entity.getCompanydistrict());
				if (TextUtils.isEmpty(entity.getCompanyshangquan())) {
					companyTextView.setText("暂未选择商圈");
				} else {
					companyTextView.setText(entity.getCompanyshangquan());
				}
				// quyuId is read only when a province is stored; otherwise it stays null and the
				// district picker asks for an area first.
				quyuId = entity.getQuyuid();
				districtHintView.setHint("");
				districtHintView.setText("");
			}
			// The detail text is loaded regardless of the province.
			detailAddressEdit.setText(entity.getCompanydetailarea());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_gongsidizhi_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_gongsidizhi_btn_complete);
		completeButton.setOnClickListener(this);
		companyTextView = (TextView) findViewById(R.id.company_text_view);
		companyTextView.setOnClickListener(this);
		detailAddressEdit = (EditText) findViewById(R.id.kehu_gongsidizhi_edt_dizhi);
		detailAddressEdit.setOnClickListener(this);
		districtHintView = (TextView) findViewById(R.id.kehu_gongsidizhi_edt_qu);
		addressLayout = (LinearLayout) findViewById(R.id.gongsi_address);
		provinceView = (TextView) findViewById(R.id.gongsi_address_province);
		cityView = (TextView) findViewById(R.id.gongsi_address_city);
		districtView = (TextView) findViewById(R.id.gongsi_address_qu);
		areaDialog = new SelectedAreaDialog(this);
		// Tapping the address row opens the area picker, which attaches a new
		// CompanyAreaSelectListener on each opening.
		addressLayout.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_gongsidizhi);
	}
}
