/*
 * Collects a visit purpose and a new-customer value from two pickers and saves them as one
 * DayPlanEntity of type WEN_JUAN. The date and the type come from the starting intent. Type 2
 * files the plan under the day after that date, and any other value files it under the date
 * itself. A successful save returns RESULT_OK and closes the screen. A database error keeps it
 * open with a failure toast.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.AimConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.OptionPickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * 填写问卷
 */
public class WenJuanActivity extends BaseActivity implements View.OnClickListener {
	private Date date;
	private int type;
	private static String TAG = "WenJuanActivity";
	private ImageButton backButton;
	private Button completeButton;
	private RelativeLayout aimLayout;
	TextView aimValue;
	private RelativeLayout addCustomerLayout;
	TextView addCustomerValue;
	OptionPickerDialog pickerDialog;
	/**
	 * Options offered when the purpose row is tapped.
	 */
	private String[] aimOptions = new String[] { "送卡", "大礼包", "礼品" };

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wenjuan);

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
		addCustomerValue = (TextView) findViewById(R.id.wenjuan_add_custormer_value);
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		// Callers must supply "date": when type is 2, saveDayPlan passes it straight to
		// Calendar.setTime.
		date = (Date) intent.getSerializableExtra("date");
		// A missing type defaults to 1, which takes the same-day branch in saveDayPlan.
		type = intent.getIntExtra("type", 1);
		Log.d(TAG, date + "=====传入时间");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wenjuan_imgbtn_back:
			finish();
			break;
		case R.id.wenjuan_btn_complete:
			if (saveDayPlan()) {
				Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			} else {
				Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.wenjuan_aim_layout:
			// The purpose row goes through showCustomerPicker with aimOptions, and the customer
			// row goes through showOptionPicker. Each method attaches its own listener class.
			showCustomerPicker(aimOptions);
			break;
		case R.id.wemjuan_add_custormer_layout:
			showOptionPicker(AimConstants.teamSizesP);
			break;
		default:
			break;
		}

	}

	/**
	 * 选择客户
	 * 
	 * @param options
	 */
	private void showOptionPicker(String[] options) {
		// A fresh dialog is built on each call and replaces the earlier reference. The listener
		// receives the same options array that the dialog displays.
		pickerDialog = new OptionPickerDialog(this, options);
		pickerDialog.show();
		// Attaching the listener after show still works because a pick can only come from a later
		// user touch.
		pickerDialog.setOnOptionPickListener(new OptionPickListener(this, options));
	}

	/**
	 * 选择拜访目的
	 * 
	 * @param options
	 */
	private void showCustomerPicker(String[] options) {
		pickerDialog = new OptionPickerDialog(this, options);
		pickerDialog.show();
		pickerDialog.setOnOptionPickListener(new CustomerPickListener(this, options));
	}

	/**
	 * 保存计划
	 */
	private Boolean saveDayPlan() {
		DayPlanEntity plan = new DayPlanEntity();
		// A random UUID string serves as the id, so each completed form gets a fresh key.
		plan.setId(UUID.randomUUID() + "");
		plan.setMode(aimValue.getText().toString());
		plan.setPlantype(DayPlanEntity.WEN_JUAN);
		// The timestamp records when the plan was saved, separately from the day it is planned
		// for.
		plan.setTimetamp(new Date());
		plan.setNewcustomer(addCustomerValue.getText().toString());

		// Type 2 means the next day. Calendar.add carries across month ends, so the 31st of a
		// 31-day month becomes the 1st of the following month.
		if (type == 2) {
			plan.setTodaytomorrow("2");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			Log.d(TAG, calendar.getTime() + "明日时间");
			plan.setDate(calendar.getTime());
		} else {
			plan.setTodaytomorrow("1");
			plan.setDate(date);
		}
		try {
			// The result is true only when save throws no DbException. onClick relies on it to
			// choose between RESULT_OK with finish and a failure toast.
			QiDianApplication.dbUtils.save(plan);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
}
