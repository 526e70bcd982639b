/*
 * Records one text-message day plan with the same flow as the phone-call screen but no FYP row:
 * customer, aim from AimConstants.salesStepsCompact, result, remark and account note. onClick
 * opens the pickers or saves. saveDayPlan writes a DayPlanEntity of type DUAN_XUN, dated on the
 * given date, or on the next day when the "type" extra is 2. A customer chosen in a started
 * activity returns its name under request code 34.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.AimConstants;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.ChoiceDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class DuanXunActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private RelativeLayout customerLayout, resultLayout, aimLayout;
	private EditText remarkEdit, accountTypeEdit;
	private Button completeButton;
	private TextView nameText;
	TextView aimText, resultText;
	ActionSheetDialog optionPicker;
	ChoiceDialog choiceDialog;
	private int type;
	private Date date;

	private String[] resultOptions = { "完成", "未完成" };

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		date = (Date) intent.getSerializableExtra("date");
		// Defaults to 1; any value other than 2 keeps the plan on the passed date.
		type = intent.getIntExtra("type", 1);
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.duanxun_imgbtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.duanxun_btn_complete);
		completeButton.setOnClickListener(this);
		customerLayout = (RelativeLayout) findViewById(R.id.duanxun_add_custormer_layout);
		
		customerLayout.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.duanxun_name_value);
		aimLayout = (RelativeLayout) findViewById(R.id.duanxun_aim_layout);
		aimLayout.setOnClickListener(this);
		resultLayout = (RelativeLayout) findViewById(R.id.duanxun_result_layout);
		resultLayout.setOnClickListener(this);
		aimText = (TextView) findViewById(R.id.duanxun_aim_value);
		resultText = (TextView) findViewById(R.id.duanxun_result_value);

		remarkEdit = (EditText) findViewById(R.id.duanxuan_beizhu_value);
		accountTypeEdit = (EditText) findViewById(R.id.duanxun_jiezhang_value);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Set here so initViews can find its views; the keyboard starts hidden on entry.
		setContentView(R.layout.activity_duanxun);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.duanxun_imgbtn_back:
			finish();
			break;
		case R.id.duanxun_btn_complete:
			// Nothing is validated first; empty texts are saved as empty strings.
			if (saveDayPlan()) {
				Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();

			} else {
				Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.duanxun_add_custormer_layout:
			choiceDialog = new ChoiceDialog(context, new String[] { "新建客户",
					"从列表中选择" }, new DuanXunItemClickListener(this));
			choiceDialog.show();
			break;
		case R.id.duanxun_aim_layout:
			showAimOptions(AimConstants.salesStepsCompact);
			break;

		case R.id.duanxun_result_layout:
			showResultOptions(resultOptions);
			break;
		default:
			break;
		}

	}

	private Boolean saveDayPlan() {
		Boolean flag = true;

		DayPlanEntity entity = new DayPlanEntity();
		entity.setId("" + UUID.randomUUID());
		entity.setName(nameText.getText().toString());
		entity.setPlantype(DayPlanEntity.DUAN_XUN);
		entity.setTimetamp(new Date());
		entity.setMode(aimText.getText().toString());
		entity.setResult(resultText.getText().toString());
		entity.setRemark(remarkEdit.getText().toString());
		entity.setJiezhang(accountTypeEdit.getText().toString());
		// Calendar.add moves one day across month and year ends; todaytomorrow stores 2 or 1 as
		// text.
		if (type == 2) {
			entity.setTodaytomorrow("2");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DATE, 1);
			entity.setDate(calendar.getTime());
		} else {
			entity.setTodaytomorrow("1");
			entity.setDate(date);
		}
		// A DbException becomes false, so the caller shows the failure toast and stays open.
		try {
			QiDianApplication.dbUtils.save(entity);
		} catch (DbException e) {
			flag = false;
			e.printStackTrace();
		}

		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Must match the 34 used in launchActivity; a cancelled result leaves the name unchanged.
		if (requestCode == 34) {
			if (resultCode == RESULT_OK) {
				Log.i("DuanXunActivity", "保存成功");
				String name = data.getStringExtra("name");
				data.getStringExtra("id");
				nameText.setText(name);
			}
		}
	}

	/**
	 * Package-visible; its request code is the one onActivityResult checks.
	 */
	void launchActivity(
			@SuppressWarnings("rawtypes") Class activityClass) {
		startActivityForResult(new Intent(this, activityClass), 34);
	}

	private void showAimOptions(String[] items) {

		// The listener gets the same items array so a clicked index maps back to its text.
		optionPicker = new ActionSheetDialog(this, items);
		optionPicker.show();
		optionPicker.setOnItemClickListener(new DuanXunSelectListener(this,items));

	}

	private void showResultOptions(String[] items) {
		choiceDialog = new ChoiceDialog(context, items,
				new DuanXunTypeListener(this,items));
		choiceDialog.show();
	}

}
