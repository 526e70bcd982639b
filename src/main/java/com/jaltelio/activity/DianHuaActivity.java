/*
 * Records one phone-call day plan: the user picks a customer, a communication aim from
 * AimConstants.salesStepsShort, a result and, when shown, an FYP amount, and types a remark and an
 * account note. A customer picked in a started activity comes back as a name under request code
 * 34. Complete builds a DayPlanEntity of type DIAN_HUA from the current texts and saves it; the
 * "type" extra decides whether the plan is dated on the given date or the day after. Pickers share
 * optionPicker and choiceDialog, each recreated whenever it opens.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class DianHuaActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private RelativeLayout customerLayout, resultLayout, aimLayout, fypLayout;
	private EditText remarkEdit, accountTypeEdit;
	private Button completeButton;
	private TextView customerText;
	TextView aimText, resultText, fypText;
	ActionSheetDialog optionPicker;
	ChoiceDialog choiceDialog;
	private int type;
	private Date date;

	private String[] resultOptions = { "完成", "未完成" };

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		date = (Date) intent.getSerializableExtra("date");
		// Defaults to 1; only 2 makes saveDayPlan move the plan to the next day.
		type = intent.getIntExtra("type", 1);
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.phone_imgbtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.phone_btn_complete);
		completeButton.setOnClickListener(this);
		customerLayout = (RelativeLayout) findViewById(R.id.phone_add_custormer);
		customerLayout.setOnClickListener(this);
		customerText = (TextView) findViewById(R.id.phone_txt_selectCustom);
		aimLayout = (RelativeLayout) findViewById(R.id.phone_add_aim_layout);
		aimLayout.setOnClickListener(this);

		resultLayout = (RelativeLayout) findViewById(R.id.phone_result_layout);
		resultLayout.setOnClickListener(this);

		aimText = (TextView) findViewById(R.id.phone_txt_communicate_aim);

		resultText = (TextView) findViewById(R.id.phone_txt_result);

		fypLayout = (RelativeLayout) findViewById(R.id.phone_fyp_layout);
		fypLayout.setOnClickListener(this);

		fypText = (TextView) findViewById(R.id.phone_fyp_value);

		remarkEdit = (EditText) findViewById(R.id.dianhua_edt_inputRemark);
		accountTypeEdit = (EditText) findViewById(R.id.dianhua_edt_inputAccountType);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Set here so initViews can find its views; the keyboard starts hidden so the two edit
		// fields do not raise it on entry.
		setContentView(R.layout.activity_dianhua);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 34 is the request code launchActivity uses; a cancelled result leaves the customer text
		// unchanged.
		if (requestCode == 34) {
			if (resultCode == RESULT_OK) {
				Log.i("DianHuaActivity", "保存成功");
				String name = data.getStringExtra("name");
				data.getStringExtra("id");
				customerText.setText(name);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_imgbtn_back:
			finish();
			break;
		case R.id.phone_btn_complete:
			// No field is required here; empty texts are saved as empty strings.
			if (saveDayPlan()) {
				Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();

			} else {
				Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.phone_add_custormer:
			// The listener receives this activity so it can act on whichever of the two options is
			// chosen.
			choiceDialog = new ChoiceDialog(context, new String[] { "新建客户",
					"从列表中选择" }, new DianHuaItemClickListener(this));
			choiceDialog.show();
			break;
		case R.id.phone_add_aim_layout:
			showAimOptions(AimConstants.salesStepsShort);
			break;
		case R.id.phone_result_layout:
			showResultOptions(resultOptions);
			break;
		case R.id.phone_fyp_layout:
			showFypOptions(AimConstants.premiumAmounts);
			break;
		default:
			break;
		}

	}

	private void showFypOptions(String[] items) {
		optionPicker = new ActionSheetDialog(this, items);
		optionPicker.show();
		// The same items array goes to the listener so a clicked index maps back to its text.
		optionPicker.setOnItemClickListener(new DianHuaOptionListener(this,items));
	}

	private void showResultOptions(String[] items) {
		choiceDialog = new ChoiceDialog(context, items,
				new PhoneTypeItemListener(this,items));
		choiceDialog.show();
	}

	private void showAimOptions(String[] items) {
		optionPicker = new ActionSheetDialog(this, items);
		optionPicker.show();
		optionPicker
				.setOnItemClickListener(new PhoneSelectListener(this, items));
	}
	
	/**
	 * Package-visible; its request code 34 is the one onActivityResult checks for the returned
	 * customer name.
	 */
	void launchActivity(
			@SuppressWarnings("rawtypes") Class activityClass) {
		startActivityForResult(new Intent(this, activityClass), 34);
	}

	/**
	 * Reads both texts at call time: the FYP row shows only when the aim equals salesStepsShort[3]
	 * and the result equals the first result option, and any other pair hides it. It only reflects
	 * changes if called after them.
	 */
	final void updateFypVisibility() {
		if (TextUtils.equals(AimConstants.salesStepsShort[3], aimText.getText())
				&& TextUtils.equals(resultOptions[0], resultText.getText())) {
			fypLayout.setVisibility(View.VISIBLE);
		} else {
			fypLayout.setVisibility(View.GONE);
		}
	}

	private Boolean saveDayPlan() {
		Boolean flag = true;

		DayPlanEntity entity = new DayPlanEntity();
		entity.setId("" + UUID.randomUUID());
		entity.setName(customerText.getText().toString());
		entity.setPlantype(DayPlanEntity.DIAN_HUA);
		entity.setTimetamp(new Date());
		entity.setMode(aimText.getText().toString());
		// Saved whatever the row's visibility, so a hidden row still stores its current text.
		entity.setFyp(fypText.getText().toString());
		entity.setResult(resultText.getText().toString());
		entity.setRemark(remarkEdit.getText().toString());
		entity.setJiezhang(accountTypeEdit.getText().toString());
		// Calendar.add rolls over months and years, so the last day of a month becomes the first
		// of the next; todaytomorrow records the choice as the text 2 or 1.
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
		// A DbException is turned into false, so the caller shows the failure toast and the screen
		// stays open.
		try {
			QiDianApplication.dbUtils.save(entity);
		} catch (DbException e) {
			flag = false;
			e.printStackTrace();
		}

		return flag;
	}
}
