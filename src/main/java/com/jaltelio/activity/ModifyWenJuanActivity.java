/*
 * Lets the user edit the mode and new-customer count of one stored day plan and writes the change
 * back to the database. initData loads the plan using the "id" extra and keeps the "date" extra.
 * initViews then shows the plan's current values, so it depends on plan already being loaded.
 * Tapping either row opens an action sheet whose selection is handled by a separate listener
 * class; the complete button checks both fields, calls saveChanges, and on success returns
 * RESULT_OK and finishes.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.AimConstants;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.customer.detail.ItemSourceImpl;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.util.DateUtils;
import com.jaltelio.view.ActionSheetDialog;

import java.util.Date;

public class ModifyWenJuanActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private Button completeButton;
	private RelativeLayout aimLayout;
	private RelativeLayout addCustomerLayout;
	/**
	 * 显示方式
	 */
	TextView aimValue;
	/**
	 * 新增主顾人数
	 */
	TextView addCustomerValue;
	/**
	 * Choices offered by the mode picker; the chosen text is what saveChanges stores as the plan's
	 * mode.
	 */
	private String[] aimOptions = new String[] { "陌生社交", "送意外卡", "送小礼品","摆咨询台","游街","扫楼" };
	
	ActionSheetDialog pickerDialog;
	private DayPlanEntity plan;
	/**
	 * Day passed in by the caller; saveChanges adds aims only when the plan's own day matches it.
	 */
	private Date date;
	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.wenjuan_imgbtn_back);
		backButton.setOnClickListener(this);

		completeButton = (Button) findViewById(R.id.wenjuan_btn_complete);
		completeButton.setOnClickListener(this);

		aimLayout = (RelativeLayout) findViewById(R.id.wenjuan_aim_layout);
		aimLayout.setOnClickListener(this);

		addCustomerLayout = (RelativeLayout) findViewById(R.id.wemjuan_add_custormer_layout);
		addCustomerLayout.setOnClickListener(this);

		aimValue = (TextView) findViewById(R.id.wenjuan_aim_value);
		aimValue.setText(plan.getMode());
		
		addCustomerValue = (TextView) findViewById(R.id.wenjuan_add_custormer_value);
		addCustomerValue.setText(plan.getIntroduce());
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wenjuan);
		Intent intent = getIntent();
		String id = intent.getStringExtra("id");
		
		date = (Date) intent.getSerializableExtra("date");
		try {
			// On a DbException the error is only printed and plan keeps its previous value.
			plan = QiDianApplication.dbUtils.findById(DayPlanEntity.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wenjuan_imgbtn_back:
			finish();
			break;
		case R.id.wenjuan_btn_complete:	
			// Both displayed values must be non-empty before saving; each missing one shows its
			// own prompt and stops here.
			if(aimValue.getText().toString()==null||"".equals(aimValue.getText().toString())){
				showToast("ModifyWenJuanActivity", "请选择方式");
				return;
			}
			if(addCustomerValue.getText().toString()==null||"".equals(addCustomerValue.getText().toString())){
				showToast("ModifyWenJuanActivity", "请选择新增主顾人数");
				return;
			}
			if(saveChanges()){
				Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			}else{
				Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.wenjuan_aim_layout:
			showAimDialog(aimOptions);
			break;
		case R.id.wemjuan_add_custormer_layout:
			showCustomerDialog(AimConstants.teamSizesP);
			break;

		default:
			break;
		}
	}

	/**
	 * Copies the on-screen mode and count into the loaded plan and updates only the listed
	 * columns. Returns false only when the update throws; aims added before that point stay added.
	 */
	private boolean saveChanges() {
		boolean success = true;
		//界面更改的内容 	1.方式
		//		2.新增主顾
		String id=plan.getId();
		//计算新增主顾的差异
		int addCustomers = CommonUtils.compareNumbers(addCustomerValue.getText().toString(), plan.getIntroduce());
		// newPlan is the same object as plan, so these setters change plan too; the difference
		// above is computed before introduce is overwritten.
		DayPlanEntity newPlan=plan;
		newPlan.setId(id);
		newPlan.setMode(aimValue.getText().toString());
		newPlan.setIntroduce(addCustomerValue.getText().toString());
		
		ItemSourceImpl source=new ItemSourceImpl();
		//新增主顾有变化，且计划日期与所选日期是同一天
		String date2 = DateUtils.formatDay(plan.getDate());
		String selectedDay = DateUtils.formatDay(date);
		// Both days are formatted and normalised so only the calendar day is compared; if
		// compareNumbers returns 0, no aims are added whatever the day.
		if(addCustomers!=0&&DateUtils.normalizeDay(date2).equals(DateUtils.normalizeDay(selectedDay))){
			// The id returned for the first aim is stored on the plan as aimid; the second aim's
			// id is not kept.
			newPlan.setAimid(source.addAim(date, "访量", addCustomers, "1"));
			source.addAim(date, "新增主顾", addCustomers, "1");
		}
		try {
			QiDianApplication.dbUtils.update(
					newPlan,
					new String[] {"name","mode","result","remark","jiezhang","fyp","aimid","kehuid", "banana","introduce",
						"remindtype", "remindtime", "aheadoftime","display" });
		} catch (DbException e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}

		private void showCustomerDialog(String[] options) {
			pickerDialog=new ActionSheetDialog(this,options);
			pickerDialog.show();
			pickerDialog.setOnItemClickListener(new ModifyWenJuanOptionListener(this, options));
		}

		private void showAimDialog(String[] options) {
			pickerDialog=new ActionSheetDialog(this,options);
			pickerDialog.show();
			pickerDialog.setOnItemClickListener(new ModifyWenJuanSecondOptionListener(this, options));
			
		}
			
}
