/*
 * Adds or edits one policy record for a customer in the local database. The intent extra "id" is
 * the customer id, and a non-empty "baodanID" switches to edit mode, where the stored record fills
 * the fields. The complete button checks name, date and cost in order. It then either saves a new
 * record under newBaodanId and raises the customer's chengjiaobaodan count, or updates four
 * columns of the existing record. On success it sets RESULT_OK and finishes. The date is picked
 * through a DateWheelDialog with a DatePickListener.
 */
package com.jaltelio.activity2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.TextUtil;
import com.jaltelio.view.DateWheelDialog;

import java.util.UUID;

public class BaodanAddActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private Button completeButton;
	private EditText nameEdit, costEdit;
	private RelativeLayout dateLayout;
	TextView dateText, viewText;
	
	private boolean isEditMode;
	private KeHuXiangQingEntity customer;
	
	private String customerId;
	private String baodanId;
	
	/**
	 * Public and static, so it is replaced with a fresh UUID each time any instance runs
	 * initListeners.
	 */
	public static String newBaodanId;

	private DateWheelDialog dateDialog;

	@Override
	protected void initListeners() {
		
		newBaodanId=UUID.randomUUID().toString();
		// Must be read before loadCustomer, which looks the customer up by this id.
		customerId = getIntent().getStringExtra("id");
		baodanId = getIntent().getStringExtra("baodanID");
		customer=loadCustomer();
		
		// Edit mode is chosen only when TextUtil.isNotEmpty accepts baodanID. Otherwise the form
		// starts blank.
		if(!TextUtil.isNotEmpty(baodanId))
			isEditMode = false;
		else {
			isEditMode = true;
			try {
				KeHuChengJiaoBaoDanEntity entity = QiDianApplication.dbUtils.findById(
						KeHuChengJiaoBaoDanEntity.class, baodanId);
				nameEdit.setText(entity.getChengjiaobaodanneirong());
				// In edit mode the stored date is shown in dateText, which takes the place of
				// viewText.
				dateText.setVisibility(View.VISIBLE);
				viewText.setVisibility(View.GONE);
				dateText.setText(entity.getBaodanxuqidate());
				costEdit.setText(entity.getBaodanxuqimoney());
				
				KeHuXiangQingEntity entity2 = QiDianApplication.dbUtils.findById(
						KeHuXiangQingEntity.class, customerId);
				entity2.setChengjiaobaodan(entity2.getChengjiaobaodan());
				QiDianApplication.dbUtils.update(entity2, "chengjiaobaodan");
				
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		// Created after the mode is set up; showDatePicker uses it, so initListeners must run
		// before any date click.
		dateDialog = new DateWheelDialog(context);
	}
	
	/**
	 * Returns null when the lookup throws. Both save paths call customer.getName(), so they rely
	 * on a customer having been found.
	 */
	private KeHuXiangQingEntity loadCustomer() {
		KeHuXiangQingEntity customer;
		try {
			customer = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, customerId);
		} catch (DbException e) {
			e.printStackTrace();
			customer = null;
		}
		return customer;
	}

	@Override
	protected void initViews() {
		
		backButton = (ImageButton) findViewById(R.id.baodan_imgBtn_back);
		completeButton = (Button) findViewById(R.id.baodan_btn_complete);
		nameEdit = (EditText) findViewById(R.id.baodan_et_name);
		costEdit = (EditText) findViewById(R.id.baodan_et_cost);
		completeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		dateText=(TextView) findViewById(R.id.baodan_txt_date);
		viewText=(TextView) findViewById(R.id.baodan_txt_view);
		dateLayout = (RelativeLayout) findViewById(R.id.baodan_ll_date);
		dateLayout.setOnClickListener(this);
		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_baodanadd);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.baodan_imgBtn_back:
			finish();
			break;

		// Both modes run the same three checks. The first empty field shows a toast, and break
		// leaves the switch without writing anything.
		case R.id.baodan_btn_complete:
			// 编辑模式的保存
			if (isEditMode) {
				if (TextUtils.isEmpty(nameEdit.getText().toString())) {
					showToast("BaodanAddActivity", "请输入保单名称");
					break;
				}
				
				if (TextUtils.isEmpty(dateText.getText().toString())) {
					showToast("BaodanAddActivity", "请输入保单缴费日期");
					break;
				}
				
				if (TextUtils.isEmpty(costEdit.getText().toString())) {
					showToast("BaodanAddActivity", "请输入保单费用");
					break;
				}
				
				if (updateBaodan()) {
					setResult(Activity.RESULT_OK);
					showToast("BaodanAddActivity", "修改成功");
					finish();
				} else
					showToast("BaodanAddActivity", "修改失败");
			} else {
				if (TextUtils.isEmpty(nameEdit.getText().toString())) {
					showToast("BaodanAddActivity", "请输入保单名称");
					break;
				}
				
				if (TextUtils.isEmpty(dateText.getText().toString())) {
					showToast("BaodanAddActivity", "请输入保单缴费日期");
					break;
				}
				
				if (TextUtils.isEmpty(costEdit.getText().toString())) {
					showToast("BaodanAddActivity", "请输入保单费用");
					break;
				}
				
				if (saveNewBaodan()) {
					setResult(Activity.RESULT_OK);
					showToast("BaodanAddActivity", "保存成功");
					finish();
				} else
					showToast("BaodanAddActivity", "保存失败");
			}
			break;
		//日期选择
		case R.id.baodan_ll_date:
			showDatePicker();
			break;
		}
	}
	
	/**
	 * The count update and the record save are separate tries. A failure in either is logged and
	 * the other still runs, and the return value reflects only the save. Example: a customer with
	 * 2 policies goes to 3 before the new record is written.
	 */
	private boolean saveNewBaodan() {
		KeHuChengJiaoBaoDanEntity entity = new KeHuChengJiaoBaoDanEntity();
		entity.setId(newBaodanId);
		entity.setKehuid(customerId);
		entity.setChengjiaobaodanneirong(nameEdit.getText().toString().trim());
		entity.setBaodanxuqidate(dateText.getText().toString());
		entity.setBaodanxuqimoney(costEdit.getText().toString().trim());
		entity.setKehuname(customer.getName());
		// 标记为显示
		entity.setDisplay(true);
		
		try {
			KeHuXiangQingEntity entity2 = QiDianApplication.dbUtils.findById(
					KeHuXiangQingEntity.class, customerId);
			entity2.setChengjiaobaodan(entity2.getChengjiaobaodan() + 1);
			QiDianApplication.dbUtils.update(entity2, "chengjiaobaodan");
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		try {
			QiDianApplication.dbUtils.save(entity);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	private boolean updateBaodan() {
		// Only the four columns named in the update are written, so kehuid and kehuname set on
		// this fresh entity don't change the stored row.
		KeHuChengJiaoBaoDanEntity entity = new KeHuChengJiaoBaoDanEntity();
		entity.setId(baodanId);
		entity.setKehuid(customerId);
		entity.setChengjiaobaodanneirong(nameEdit.getText().toString().trim());
		entity.setBaodanxuqidate(dateText.getText().toString());
		entity.setBaodanxuqimoney(costEdit.getText().toString().trim());
		entity.setKehuname(customer.getName());
		// 标记为显示
		entity.setDisplay(true);
		
		try {
			KeHuXiangQingEntity entity2 = QiDianApplication.dbUtils.findById(
					KeHuXiangQingEntity.class, customerId);
			entity2.setChengjiaobaodan(entity2.getChengjiaobaodan());
			QiDianApplication.dbUtils.update(entity2, "chengjiaobaodan");
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		try {
			QiDianApplication.dbUtils.update(entity, "chengjiaobaodanneirong",
					"baodanxuqidate", "baodanxuqimoney" ,"display");
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * The listener is attached right after show, handing this activity to DatePickListener.
	 */
	private void showDatePicker() {
	
		dateDialog.show();
		dateDialog.setListener(new DatePickListener(this));
	}
}
