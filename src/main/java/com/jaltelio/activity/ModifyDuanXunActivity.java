/*
 * Edits one stored DayPlanEntity in place: initData sets the layout and loads the plan by the
 * Intent's "id", initViews copies its fields into the form, and initListeners reads the Intent's
 * "date" and hides rows when the plan's day differs from it. Dialogs opened from onClick, and the
 * listener classes they are given, fill the text views, and a result from a picker activity sets
 * customerId. The complete button checks the form in order and then runs saveChanges, which writes
 * chosen columns back through QiDianApplication.dbUtils and, by outcome, feeds
 * ItemSourceImpl.addAim and DayPlanImpl.addItem. The fields plan, date and customerId are shared
 * by these steps, so the load must come first.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.AimConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.data.DayPlanRepository;
import com.jaltelio.data.ItemSource;
import com.jaltelio.customer.detail.DayPlanImpl;
import com.jaltelio.customer.detail.ItemSourceImpl;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.util.DateUtils;
import com.jaltelio.util.TextUtil;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.ChoiceDialog;
import com.jaltelio.view.DateWheelDialog;

import java.util.Date;

public class ModifyDuanXunActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout customerLayout;
	private TextView nameText;
	private ImageButton backButton;
	/**
	 * Null until onActivityResult gets an "id" from the picker; while null, saveChanges keeps the
	 * plan's own kehuid and skips the customer contact count.
	 */
	private String customerId;

	private RelativeLayout aheadOfTimeLayout;// 提前时间
	TextView remindTypeText;// 提醒类型
	TextView remindTimeText;// 提醒时间
	TextView aheadOfTimeText;// 提前时间
	private DateWheelDialog dateDialog;
	private LinearLayout remindLayout;// 提醒容器
	private RelativeLayout remindTimeLayout;// 提醒时间
	private RelativeLayout remindTypeLayout;// 提醒类型
	ActionSheetDialog wheelPickerDialog;
	ChoiceDialog optionDialog;
	TextView aimText;
	TextView resultText;
	EditText jiezhangEdit;
	private TextView fypText;
	TextView introduceNumberText;
	TextView remarkCountText;
	EditText remarkEdit;
	TextView jiezhangCountText;
	private RelativeLayout remarkLayout;// 备注布局
	private RelativeLayout jieLayout;// 账编布局
	private RelativeLayout aimLayout;
	private RelativeLayout resultLayout;
	private RelativeLayout introduceLayout;
	private Button completeButton;
	/**
	 * Index 0 is the value saveChanges and refreshIntroduceVisibility test for the completed path;
	 * an empty result is saved as index 1.
	 */
	private String[] resultOptions = new String[] { "完成", "未完成" };
	/**
	 * Read from the Intent in initListeners and passed to every addAim and addItem call, so saving
	 * relies on initListeners having run.
	 */
	private Date date;
	/**
	 * Loaded once in initData and only read afterwards; saveChanges builds a fresh entity carrying
	 * its id instead of changing this one.
	 */
	private DayPlanEntity plan;

	TextWatcher remarkWatcher = new ModifyDuanXunContentWatcher(this);
	TextWatcher jiezhangWatcher = new ModifyDuanXunTitleWatcher(this);

	/**
	 * Needs both plan, from initData, and the layouts found in initViews, since it may hide them.
	 */
	@Override
	protected void initListeners() {
		date = (Date) getIntent().getSerializableExtra("date");
		Log.d("DuanXunActivity", "修改计划的时间===" + plan.getDate());
		String planDay = DateUtils.formatDay(plan.getDate());
		String selectedDay = DateUtils.formatDay(date);
		// Both dates go through formatDay and then parseDay, so only the calendar day is compared
		// and the time of day is dropped.
		boolean isSameDay = DateUtils.parseDay(planDay).equals(
				DateUtils.parseDay(selectedDay));
		if (!isSameDay) {
			hideOptionalLayouts();
		}
		String mode = plan.getMode();
		String result = plan.getResult();
		// Shows the referral count row when the saved plan already has that mode and a completed
		// result; it starts hidden otherwise, and refreshIntroduceVisibility can change it later.
		if ("要转介绍".equals(mode)
				&& "完成".equals(result)) {
			introduceLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The result, remark, account and reminder rows are hidden for a plan viewed on another day;
	 * their current text is still read and saved by saveChanges.
	 */
	private void hideOptionalLayouts() {
		resultLayout.setVisibility(View.GONE);
		remarkLayout.setVisibility(View.GONE);
		jieLayout.setVisibility(View.GONE);
		remindLayout.setVisibility(View.GONE);
	}

	/**
	 * Copies the loaded plan into the form, so plan must be non-null here, and registers this
	 * activity as click listener for each tappable row.
	 */
	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.duanxun_imgbtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.duanxun_btn_complete);
		completeButton.setOnClickListener(this);
		// 客户名字
		customerLayout = (RelativeLayout) findViewById(R.id.duanxun_add_custormer_layout);
		customerLayout.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.duanxun_name_value);
		// A plan that already has a customer name keeps it: removing the listener stops the
		// customer dialog from opening.
		if (plan.getName() != null && !"".equals(plan.getName())) {
			// 有关联客户，不能修改
			customerLayout.setOnClickListener(null);
		}
		nameText.setText(plan.getName());
		fypText = (TextView) findViewById(R.id.phone_fyp_value);
		fypText.setText(plan.getFyp());
		aimLayout = (RelativeLayout) findViewById(R.id.duanxun_aim_layout);
		aimLayout.setOnClickListener(this);
		resultLayout = (RelativeLayout) findViewById(R.id.duanxun_result_layout);
		resultLayout.setOnClickListener(this);
		aimText = (TextView) findViewById(R.id.duanxun_aim_value);
		aimText.setText(plan.getMode());
		resultText = (TextView) findViewById(R.id.duanxun_result_value);
		// The saved result is shown for a plan marked "1", or for a plan that passes isTodayPlan;
		// otherwise the result starts empty and is saved as not done unless the user picks one.
		boolean isTomorrowPlan = "1".equals(plan.getTodaytomorrow());
		if (isTomorrowPlan) {
			resultText.setText(plan.getResult());
		} else {
			if (isTodayPlan(plan)) {
				resultText.setText(plan.getResult());
			}
		}

		remarkEdit = (EditText) findViewById(R.id.duanxuan_beizhu_value);
		remarkEdit.setText(plan.getRemark());
		remarkCountText = (TextView) findViewById(R.id.message_txt_inputRemark_change);
		if (TextUtil.isNotEmpty(plan.getRemark())) {
			// Shows the stored length against the limit of 12, so a four-character remark reads
			// "4/12"; with an empty remark the counter keeps its layout text.
			remarkCountText.setText(plan.getRemark().length() + "/12");
		}
		// The watcher is attached after setText, so loading the stored remark does not pass
		// through it.
		remarkEdit.addTextChangedListener(remarkWatcher);
		jiezhangEdit = (EditText) findViewById(R.id.duanxun_jiezhang_value);
		jiezhangEdit.setText(plan.getJiezhang());
		jiezhangCountText = (TextView) findViewById(R.id.message_txt_inputAccountType_change);
		if (TextUtil.isNotEmpty(plan.getJiezhang())) {
			jiezhangCountText.setText(plan.getJiezhang().length() + "/12");
		}
		jiezhangEdit.addTextChangedListener(jiezhangWatcher);
		remarkLayout = (RelativeLayout) findViewById(R.id.duan_bei_layout);
		jieLayout = (RelativeLayout) findViewById(R.id.duan_jie_layout);
		introduceLayout = (RelativeLayout) findViewById(R.id.duanxun_introduce_layout);
		introduceNumberText = (TextView) findViewById(R.id.duanxun_introduce_number);
		introduceLayout.setOnClickListener(this);
		introduceNumberText.setText(plan.getIntroduce());

		// 提醒
		remindTypeLayout = (RelativeLayout) findViewById(R.id.duanxun_rl_remindType);// 提醒类型
		remindTypeLayout.setOnClickListener(this);
		remindTimeLayout = (RelativeLayout) findViewById(R.id.duanxun_rl_remindTime);// 提醒时间
		remindTimeLayout.setOnClickListener(this);
		aheadOfTimeLayout = (RelativeLayout) findViewById(R.id.duanxun_rl_aheadOfTime);// 提前时间
		aheadOfTimeLayout.setOnClickListener(this);
		remindTypeText = (TextView) findViewById(R.id.duanxun_txt_remindType);// 提醒类型
		remindTypeText.setText(plan.getRemindtype());
		remindTimeText = (TextView) findViewById(R.id.duanxun_txt_remindTime);// 提醒时间
		remindTimeText.setText(plan.getRemindtime());
		aheadOfTimeText = (TextView) findViewById(R.id.duanxun_txt_aheadOfTime);// 提前时间
		aheadOfTimeText.setText(plan.getAheadoftime());
		remindLayout = (LinearLayout) findViewById(R.id.duanxun_lin_remind);
	}

	/**
	 * Sets the content view before initViews looks up any view; a DbException is only printed,
	 * leaving plan as it was.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_duanxun);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Intent intent = getIntent();
		String id = intent.getStringExtra("id");
		try {
			plan = QiDianApplication.dbUtils.findById(DayPlanEntity.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The back button drops all edits; the complete button checks in order customer, aim, referral
	 * count when that row is visible, then reminders, and stops at the first failure with a toast.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.duanxun_imgbtn_back: // 返回，不保留任何修改
			finish();
			break;
		case R.id.duanxun_btn_complete:
			if (nameText.getText().toString() == null
					|| "".equals(nameText.getText().toString())) {
				showToast("DuanXunActivity", "请选择客户");
				break;
			}
			if (aimText.getText().toString() == null
					|| "".equals(aimText.getText().toString())) {
				showToast("DuanXunActivity", "请选择短讯目的");
				break;
			}
			if (introduceLayout.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(introduceNumberText.getText()
							.toString())) {
				showToast("DuanXunActivity", "请选择转介绍人数");
				break;
			}
			if (!validateReminder()) {
				showToast("DuanXunActivity", "请将提醒内容填写完整");
				break;
			}
			// Only a true return sets RESULT_OK and closes the screen; on false the form stays
			// open with its edits.
			if (saveChanges()) {
				Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			} else {
				Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
			}
			break;
		// Offers two ways to choose a customer; its listener gets this activity and may start a
		// picker whose result comes back to onActivityResult.
		case R.id.duanxun_add_custormer_layout:
			optionDialog = new ChoiceDialog(context,
					new String[] { "新建客户", "从列表中选择" },
					new ModifyDuanXunTypeListener(this));
			optionDialog.show();
			break;
		case R.id.duanxun_aim_layout:
			showAimPicker(AimConstants.salesStepsCompact);
			break;
		case R.id.duanxun_result_layout:
			showResultList(resultOptions);
			break;
		case R.id.duanxun_introduce_layout:
			showResultPicker(AimConstants.groupSizes);
			break;
		case R.id.duanxun_rl_remindType: // 提醒类型
			showRemindTypeList(AimConstants.reminderTypes);
			break;
		case R.id.duanxun_rl_remindTime: // 提醒时间
			showDatePicker();
			break;
		case R.id.duanxun_rl_aheadOfTime: // 提前时间
			showAheadOfTimePicker(AimConstants.reminderDays);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示数字结果
	 */
	private void showResultPicker(String[] data) {
		// Each picker replaces the shared wheelPickerDialog field and gets a listener holding this
		// activity and the same array, so it can map the chosen position back to its text.
		wheelPickerDialog = new ActionSheetDialog(this, data);
		wheelPickerDialog.show();
		wheelPickerDialog.setOnItemClickListener(new ModifyDuanXunOptionListener(this, data));
	}

	// 显示提前时间
	private void showAheadOfTimePicker(String[] data) {
		wheelPickerDialog = new ActionSheetDialog(this, data);
		wheelPickerDialog.show();
		wheelPickerDialog.setOnItemClickListener(new ModifyDuanXunSecondOptionListener(this, data));
	}

	// 显示提醒时间，年月日
	private void showDatePicker() {
		// The date wheel writes the reminder time through its listener; saveChanges later turns
		// that text into dash form.
		dateDialog = new DateWheelDialog(context);
		dateDialog.show();
		dateDialog.setListener(new ModifyDuanXunDateListener(this));
	}

	// 显示提醒类型
	private void showRemindTypeList(String[] data) {
		optionDialog = new ChoiceDialog(context, data,
				new ModifyDuanXunChoiceListener(this, data));
		optionDialog.show();
	}

	/**
	 * The row is visible only when the aim equals salesStepsFull[6] and the result is
	 * resultOptions[0]; any other pairing hides it.
	 */
	final void refreshIntroduceVisibility() {
		// Compares the current aim and result text against fixed values, so it has to be called
		// again after either of them changes.
		String mode = AimConstants.salesStepsFull[6];
		String result = resultOptions[0];
		if (TextUtils.equals(mode, aimText.getText())
				&& TextUtils.equals(result, resultText.getText())) {
			introduceLayout.setVisibility(View.VISIBLE);
		} else {
			introduceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a new entity with the plan's id and writes only the listed columns, so values not
	 * listed, such as the plan's date, stay as stored. Any DbException in the updates or the
	 * customer count turns the return value to false.
	 */
	private boolean saveChanges() {
		String newIntroduce = introduceNumberText.getText().toString();
		// Computed before the entity is built, from the new referral text and the stored one; it
		// is handed on to recordAim for the completed path.
		int increase = CommonUtils.compareNumbers(newIntroduce, plan.getIntroduce());
		String dayPlanId = plan.getId();
		DayPlanEntity dayPlanEntity = new DayPlanEntity();
		dayPlanEntity.setId(dayPlanId);
		dayPlanEntity.setName(nameText.getText().toString());
		dayPlanEntity.setMode(aimText.getText().toString());
		String result = resultText.getText().toString();
		// An empty result is saved as not done with banana 2; any chosen result, completed or not,
		// gets banana 1, which isTodayPlan later checks.
		if ("".equals(result)) {
			result = "未完成";
			dayPlanEntity.setBanana(2);
		} else {
			dayPlanEntity.setBanana(1);
		}
		dayPlanEntity.setResult(result);
		dayPlanEntity.setRemark(remarkEdit.getText().toString());
		dayPlanEntity.setJiezhang(jiezhangEdit.getText().toString());
		dayPlanEntity.setIntroduce(newIntroduce);
		dayPlanEntity.setRemindtype(remindTypeText.getText().toString());
		// Turns the wheel's Chinese date text into a dash form, so "X年Y月Z日" is stored as "X-Y-Z".
		dayPlanEntity.setRemindtime(remindTimeText.getText().toString()
				.replace("年", "-").replace("月", "-").replace("日", ""));
		dayPlanEntity.setAheadoftime(aheadOfTimeText.getText().toString());
		dayPlanEntity.setDisplay(true);
		// A customer picked during this visit wins over the stored kehuid.
		if (customerId != null) {
			dayPlanEntity.setKehuid(customerId);
		} else {
			dayPlanEntity.setKehuid(plan.getKehuid());
		}
		boolean result1 = true;
		try {
			Log.d(">>>>>>>>>>>>>>>", nameText.getText().toString() + " "
					+ aimText.getText());
			// Completed path: recordAim updates aim tallies as a side effect and returns null, and
			// that return is what goes into aimid.
			if (resultOptions[0].equals(resultText.getText().toString())) {
				dayPlanEntity.setAimid(recordAim(aimText.getText().toString(),
						0, increase));
				QiDianApplication.dbUtils.update(dayPlanEntity, new String[] {
						"name", "mode", "result", "remark", "jiezhang",
						"aimid", "kehuid", "banana", "introduce",
						"remindtype", "remindtime", "aheadoftime", "display" });
			} else {
				// A plan saved without a mode copies its old fyp into the update; this is the only
				// branch that lists the fyp column.
				if (plan.getMode() == null || "".equals(plan.getMode())) {
					dayPlanEntity.setFyp(plan.getFyp());
					QiDianApplication.dbUtils.update(dayPlanEntity, new String[] {
							"name", "mode", "result", "remark", "jiezhang",
							"fyp", "kehuid", "banana", "introduce",
							"remindtype", "remindtime", "aheadoftime",
							"display" });
				} else {
					int fyp = 0;
					int introduce = 0;
					// Values measured from the "0P" and "零人" baselines toward the stored fyp and
					// referral text, then used as counts for the day plan items.
					fyp = CommonUtils.compareVersions("0P", plan.getFyp());
					introduce = CommonUtils.compareNumbers("零人",
							plan.getIntroduce());
					String category = "";
					// Uses the new aim's category when the aim is unchanged and the old mode's
					// category otherwise; a lookup failure leaves category empty and saving goes
					// on.
					try {
						if (aimText.getText().toString()
								.equals(plan.getMode())) {
							category = CommonUtils.getCategoryName(aimText
									.getText().toString());
						} else {
							category = CommonUtils.getCategoryName(plan
									.getMode());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					DayPlanRepository dp = new DayPlanImpl();
					// Day plan items are only added when the result text has changed, so saving
					// again with the same result adds nothing. The visit count item is skipped
					// when the category is already the visit count, which avoids adding it twice.
					if (!result.equals(plan.getResult())) {
						dp.addItem(date, category, fyp, "0");
						if (!"访量".equals(category)) {
							dp.addItem(date, "访量", 0, "0");
						}
						if ("促成签单".equals(category)) {
							dp.addItem(date, "FYP", fyp,
									"0");
						}
						if ("新增主顾".equals(category)) {
							dp.addItem(date, "新增主顾",
									introduce, "0");
						}
					}
					// Neither fyp nor aimid is in this list, so both keep their stored values.
					QiDianApplication.dbUtils.update(dayPlanEntity, new String[] {
							"name", "mode", "result", "remark", "jiezhang",
							"kehuid", "banana", "introduce", "remindtype",
							"remindtime", "aheadoftime", "display" });
				}
			}
			// Runs after any of the three updates above, adding one to the chosen customer's
			// contact count, read and written back as a single column.
			if (customerId != null) {
				KeHuXiangQingEntity keHuXiangQingEntity;
				keHuXiangQingEntity = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, customerId);
				keHuXiangQingEntity.setContacttnum(keHuXiangQingEntity.getContacttnum() + 1);
				QiDianApplication.dbUtils.update(keHuXiangQingEntity, new String[] { "contacttnum" });
			}
		} catch (DbException e) {
			result1 = false;
			e.printStackTrace();
		}
		return result1;
	}

	/**
	 * Feeds aim tallies through ItemSourceImpl.addAim and undoes old ones through
	 * DayPlanImpl.addItem, choosing the path by whether the plan had a mode, whether the aim
	 * changed and whether the old result was not done. saveChanges passes fypn as 0.
	 */
	private String recordAim(String aim, int fypn, int increase) {
		try {
			String category = CommonUtils.getCategoryName(aim);
			Log.d("DuanXunActivity", "目标项===============" + category);
			ItemSource itemSource = new ItemSourceImpl();
			// With a stored mode, the old and new aims are compared; with none, the flat branch at
			// the end adds the new aim alone.
			if (!"".equals(plan.getMode()) && plan.getMode() != null) {
				if (aimText.getText().toString().equals(plan.getMode())) {
					// A plan stored as not done has no earlier tally to replace, so the amounts
					// are measured from the "0P" and "零人" baselines.
					if ("未完成".equals(plan.getResult())) {
						int fyp = CommonUtils.compareVersions(fypText
								.getText().toString(), "0P");
						int introduce = CommonUtils.compareNumbers(
								introduceNumberText.getText().toString(), "零人");
						itemSource.addAim(date, category, fyp, "0");
						if (!"访量".equals(category)) {
							itemSource.addAim(date, "访量",
									fypn, "0");
						}
						if ("促成签单".equals(aim)) {
							itemSource.addAim(date,
									"FYP", fyp, "0");
						}
						if ("要转介绍".equals(aim)) {
							itemSource.addAim(date,
									"新增主顾", introduce,
									"0");
						}
					} else {
						// A plan stored as done with the same aim is measured against its old fyp
						// and referral text, and the old category then gets zero-valued day plan
						// items.
						int fyp = CommonUtils.compareVersions(fypText
								.getText().toString(), plan.getFyp());
						int introduce = CommonUtils.compareNumbers(
								introduceNumberText.getText().toString(),
								plan.getIntroduce());
						itemSource.addAim(date, category, fyp, "0");
						if (!"访量".equals(category)) {
							itemSource.addAim(date, "访量",
									fypn, "0");
						}
						if ("促成签单".equals(aim)) {
							itemSource.addAim(date,
									"FYP", fyp, "0");
						}
						if ("要转介绍".equals(aim)) {
							itemSource.addAim(date,
									"新增主顾", introduce,
									"0");
						}
						String mode = CommonUtils.getCategoryName(plan
								.getMode());
						DayPlanRepository dayPlanRepository = new DayPlanImpl();
						dayPlanRepository.addItem(date, mode, 0, "0");
						if (!"访量".equals(mode)) {
							dayPlanRepository.addItem(date,
									"访量", 0, "0");
						}
						if ("促成签单".equals(mode)) {
							dayPlanRepository.addItem(date,
									"FYP", 0, "0");
						}
						if ("要转介绍".equals(mode)) {
							dayPlanRepository.addItem(date,
									"新增主顾", 0, "0");
						}
					}
				} else {
					// The aim changed but the old result was not done: this adds the new aim
					// exactly as the unchanged not-done branch does.
					if ("未完成".equals(plan.getResult())) {
						int fyp = CommonUtils.compareVersions(fypText
								.getText().toString(), "0P");
						int introduce = CommonUtils.compareNumbers(
								introduceNumberText.getText().toString(), "零人");
						itemSource.addAim(date, category, fyp, "0");
						if (!"访量".equals(category)) {
							itemSource.addAim(date, "访量",
									fypn, "0");
						}
						if ("促成签单".equals(aim)) {
							itemSource.addAim(date,
									"FYP", fyp, "0");
						}
						if ("要转介绍".equals(aim)) {
							itemSource.addAim(date,
									"新增主顾", introduce,
									"0");
						}
					} else {
						// Aim changed from a done plan: the old category's items get amounts
						// measured from the stored values toward the "0P" and "零人" baselines, the
						// reverse of the argument order used on the adding paths, before the new
						// aim is added.
						String mode = CommonUtils.getCategoryName(plan
								.getMode());
						int fyp1 = CommonUtils.compareVersions("0P",
								plan.getFyp());
						int introduce1 = CommonUtils.compareNumbers("零人",
								plan.getIntroduce());
						DayPlanRepository dayPlanRepository = new DayPlanImpl();
						dayPlanRepository.addItem(date, mode, fyp1, "0");
						if (!"访量".equals(mode)) {
							dayPlanRepository.addItem(date,
									"访量", fyp1, "0");
						}
						if ("促成签单".equals(mode)) {
							dayPlanRepository.addItem(date,
									"FYP", fyp1, "0");
						}
						if ("要转介绍".equals(mode)) {
							dayPlanRepository.addItem(date,
									"新增主顾", introduce1,
									"0");
						}
						// Referral categories take the new-customer count as the referral change
						// minus introduce1; other categories only add the aim, the visit count,
						// and FYP for a signing aim.
						if (!"要转介绍".equals(category)
								&& !"新增主顾".equals(category)) {
							itemSource.addAim(date, category, fypn, "0");
							if (!"访量".equals(category)) {
								itemSource.addAim(date, "访量",
										fypn, "0");
							}
							if ("促成签单".equals(aim)) {
								itemSource.addAim(date,
										"FYP", fypn, "0");
							}
						} else {
							itemSource.addAim(date, category, fypn, "0");
							if (!"访量".equals(category)) {
								itemSource.addAim(date, "访量",
										fypn, "0");
							}
							if ("要转介绍".equals(aim)) {
								itemSource.addAim(date,
										"新增主顾", increase
												- introduce1, "0");
							}
						}
					}
				}
			} else {
				// No stored mode, so nothing old is undone; the referral change from saveChanges
				// becomes the new-customer count.
				itemSource.addAim(date, category, fypn, "0");
				if (!"访量".equals(category)) {
					itemSource.addAim(date, "访量", fypn,
							"0");
				}
				if ("促成签单".equals(aim)) {
					itemSource.addAim(date, "FYP",
							fypn, "0");
				}
				if ("要转介绍".equals(aim)) {
					itemSource.addAim(date, "新增主顾", increase, "0");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception above is only printed, so saveChanges still goes on to its database
		// update.
		return null;
	}

	/**
	 * Request code 34 matches startPickerActivity; only a RESULT_OK reply sets the customer name
	 * and customerId.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 34) {
			if (resultCode == RESULT_OK) {
				Log.i("DuanXunActivity", "保存成功");
				String name = data.getStringExtra("name");
				customerId = data.getStringExtra("id");
				nameText.setText(name);
			}
		}
	}

	/**
	 * Package-visible so the listener classes can start a picker activity; the reply arrives in
	 * onActivityResult under request code 34.
	 */
	void startPickerActivity(Class clz) {
		Intent intent = new Intent(this, clz);
		ModifyDuanXunActivity.this.startActivityForResult(intent, 34);
	}

	private void showAimPicker(String[] data) {
		wheelPickerDialog = new ActionSheetDialog(this, data);
		wheelPickerDialog.show();
		wheelPickerDialog
				.setOnItemClickListener(new ModifyDuanXunThirdOptionListener(this, data));
	}

	private void showResultList(String[] data) {
		optionDialog = new ChoiceDialog(context, data,
				new ModifyDuanXunGroupChoiceListener(this, data));
		optionDialog.show();
	}

	/**
	 * True only for a "2" plan with banana 1 whose day equals the date from the Intent.
	 */
	private boolean isTodayPlan(DayPlanEntity plan) {
		// True only when the plan is marked "2", has banana 1 and falls on the same formatted day
		// as the Intent's "date"; it reads the extra again instead of using the date field.
		String planDay = DateUtils.formatDay(plan.getDate());
		Boolean isToday = planDay.equals(DateUtils
				.formatDay((Date) getIntent().getSerializableExtra("date")));
		int banana = plan.getBanana();
		boolean hasFinished = (banana == 1);
		boolean isTodayPlan = "2".equals(plan.getTodaytomorrow())
				&& hasFinished && isToday;
		return isTodayPlan;
	}

	/**
	 * The reminder rows must be all empty or all filled; with a type and time but no lead time it
	 * returns false and the save is blocked.
	 */
	private boolean validateReminder() {// 提醒事项是否有效（全有或全无）
		String remindType = remindTypeText.getText().toString();// 提醒类型
		String remindTime = remindTimeText.getText().toString();// 提醒时间
		String aheadOfTime = aheadOfTimeText.getText().toString();// 提前时间
		// All three empty means no reminder is set, which is allowed.
		if (TextUtils.isEmpty(remindType) && TextUtils.isEmpty(remindTime)
				&& TextUtils.isEmpty(aheadOfTime)) {
			return true;
		}
		// With at least one filled, any empty one fails; reaching the next line means all three
		// are filled.
		if (TextUtils.isEmpty(remindType) || TextUtils.isEmpty(remindTime)
				|| TextUtils.isEmpty(aheadOfTime)) {
			return false;
		}
		return true;
	}

}
