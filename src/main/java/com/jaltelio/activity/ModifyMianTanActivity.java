/*
 * Lets the user edit one stored day plan and write the changes back through
 * QiDianApplication.dbUtils. initData loads the plan by the "id" extra, and initViews and
 * initListeners then read that plan, so initData must run first; initViews must also run before
 * initListeners, which hides layouts that initViews looks up. Pickers and dialogs pass choices to
 * listener objects built with this activity, and the values they leave on screen are what
 * saveEntity reads. On completion, onClick checks the fields and saveEntity updates the plan's
 * columns. When the result is 完成, addAim records target amounts through ItemSourceImpl; other
 * paths adjust items through DayPlanImpl.
 */
package com.jaltelio.activity;

import android.app.Activity;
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
import com.jaltelio.AimConstants;
import com.jaltelio.BaseActivity;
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

/**
 * 修改面谈计划
 */
public class ModifyMianTanActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout addCustomerLayout;
	private Button completeButton;
	private RelativeLayout visitAimLayout;
	private RelativeLayout resultLayout;
	private RelativeLayout fypLayout;
	private RelativeLayout remarkLayout;
	private RelativeLayout jiezhangLayout;

	private ImageButton backButton;
	/**
	 * The TextViews and EditTexts from here on hold the edited values, and saveEntity reads them
	 * rather than the plan object.
	 */
	TextView visitAim;
	TextView resultValue;
	EditText remarkValue;
	TextView fypValue;
	EditText jiezhangValue;
	/**
	 * Loaded in initData, this object holds the original values that saveEntity and addAim compare
	 * the edited screen values against.
	 */
	private DayPlanEntity plan;
	// 弹出列表
	ChoiceDialog popupDialog;
	/**
	 * Shared by every ActionSheetDialog picker; each show method replaces it with a new dialog.
	 */
	ActionSheetDialog listDialog;
	/**
	 * Assigned in initListeners, not initData, so it is null until then; saveEntity and addAim
	 * pass it as the day for every item and aim they add.
	 */
	private Date date; // 从 Intent 传入的日期

	// 完成情况
	private String[] resultOptions = { "完成", "未完成" };

	/**
	 * Set only in onActivityResult. While it is null, saveEntity keeps the stored kehuid and
	 * raises no contact count.
	 */
	private String customerId; // 客户ID

	// 输入框文字监听
	TextWatcher remarkWatcher = new ModifyMianTanContentWatcher(this); // 备注

	TextWatcher jiezhangWatcher = new ModifyMianTanTitleWatcher(this); // 结账

	private TextView customerName;

	TextView remarkCount;
	TextView jiezhangCount;
	TextView remindTypeValue;
	TextView remindTimeValue;
	TextView aheadOfTimeValue;

	private DateWheelDialog dateDialog; // 日期选择器

	private LinearLayout mainLayout;

	TextView introduceNumber;

	private RelativeLayout introduceLayout;
	private RelativeLayout remindTypeLayout;
	private RelativeLayout remindTimeLayout;
	private RelativeLayout aheadOfTimeLayout;

	private LinearLayout remindLayout;

	@Override
	protected void initListeners() {
		// isTodayCompletedPlan reads this same extra directly instead of this field.
		date = (Date) getIntent().getSerializableExtra("date");
		Log.d("MianTanActivity", "修改计划的时间===" + plan.getDate());
		// The comparison below works on the formatted day strings re-parsed, not on the raw Date
		// values.
		String planDate = DateUtils.formatDay(plan.getDate());
		String selectedDate = DateUtils.formatDay(date);

		// 计划日期与传入日期不是同一天时，隐藏其它选项
		if (!DateUtils.parseDay(planDate).equals(DateUtils.parseDay(selectedDate))) {
			// This uses layouts found in initViews, so initViews must already have run.
			hideOptionalViews();
		}
		String visitAim = plan.getMode();
		String fyp = plan.getFyp();
		String completeInfo = plan.getResult();
		// These checks only ever turn layouts visible and run after hideOptionalViews. A 录入划账 plan
		// therefore shows FYP even when the two days differ.
		if ("录入划账".equals(visitAim)) {
			fypLayout.setVisibility(View.VISIBLE);
		}
		if ("促成签单".equals(visitAim) && "完成".equals(completeInfo)) {
			fypLayout.setVisibility(View.VISIBLE);
		}
		if ("要转介绍".equals(visitAim) && "完成".equals(completeInfo)) {
			introduceLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initViews() {
		this.backButton = (ImageButton) this.findViewById(R.id.mian_tan_back_view);
		this.backButton.setOnClickListener(this); // 返回上一级菜单

		this.completeButton = (Button) this.findViewById(R.id.miantan_btn_complete);
		this.completeButton.setOnClickListener(this); // 完成修改

		this.addCustomerLayout = (RelativeLayout) this
				.findViewById(R.id.main_tan_add_coustomer_layout);
		this.addCustomerLayout.setOnClickListener(this);
		// 计划已有客户名称时，不允许重新选择客户
		customerName = (TextView) this
				.findViewById(R.id.miantan_custormer_name_value);
		// Once a name is stored, the listener set just above is removed, so the customer chooser
		// cannot be opened from this screen.
		if (plan.getName() != null && !"".equals(plan.getName())) {
			this.addCustomerLayout.setOnClickListener(null);
		}
		customerName.setText(plan.getName());

		this.visitAimLayout = (RelativeLayout) this
				.findViewById(R.id.mian_tan_visit_aim_layout);
		this.visitAimLayout.setOnClickListener(this);

		this.resultLayout = (RelativeLayout) this
				.findViewById(R.id.main_tan_result_layout);
		this.resultLayout.setOnClickListener(this);

		this.visitAim = (TextView) this.findViewById(R.id.mian_tan_visit_aim);
		this.visitAim.setText(plan.getMode());

		// In every other case resultValue stays empty, and saveEntity then stores 未完成 with banana
		// 2.
		this.resultValue = (TextView) this.findViewById(R.id.mian_tan_value);

		// 今明标记为"1"的计划显示完成情况
		if ("1".equals(plan.getTodaytomorrow()))
			resultValue.setText(plan.getResult());
		// 选择日期当天已完成的计划也显示完成情况
		else if (isTodayCompletedPlan(plan))
			resultValue.setText(plan.getResult());

		this.fypLayout = (RelativeLayout) this.findViewById(R.id.main_tan_fyp_layout);
		this.fypLayout.setOnClickListener(this);
		this.fypValue = (TextView) this.findViewById(R.id.mian_tan_fyp_value);
		this.fypValue.setText(plan.getFyp());

		this.remarkValue = (EditText) this.findViewById(R.id.miantan_remark_value);
		this.remarkValue.setText(plan.getRemark());
		this.remarkCount = (TextView) this.findViewById(R.id.miantan_txt_remark_change);
		// The counter is written only for a non-empty remark; for example, a 5-character remark
		// shows 5/12.
		if (TextUtil.isNotEmpty(plan.getRemark())) {
			this.remarkCount.setText(plan.getRemark().length() + "/" + 12);
		}
		// The watcher is attached after setText, so the initial fill is not reported to it.
		this.remarkValue.addTextChangedListener(remarkWatcher);

		this.jiezhangValue = (EditText) this.findViewById(R.id.miantan_jiezhang_value);
		this.jiezhangValue.setText(plan.getJiezhang());
		this.jiezhangCount = (TextView) this.findViewById(R.id.miantan_txt_jiezhang_change);
		if (TextUtil.isNotEmpty(plan.getJiezhang())) {
			this.jiezhangCount.setText(plan.getJiezhang().length() + "/" + 12);
		}
		this.jiezhangValue.addTextChangedListener(jiezhangWatcher);

		// 结果内容
		remarkLayout = (RelativeLayout) findViewById(R.id.bei_zhu_layout);
		jiezhangLayout = (RelativeLayout) findViewById(R.id.jie_zhang_layout);
		introduceLayout = (RelativeLayout) findViewById(R.id.main_tan_introduce_layout);
		introduceNumber = (TextView) findViewById(R.id.mian_tan_introduce_number);
		introduceLayout.setOnClickListener(this);
		introduceNumber.setText(plan.getIntroduce());

		mainLayout = (LinearLayout) findViewById(R.id.mainTan_ll);
		remindTypeLayout = (RelativeLayout) findViewById(R.id.miantan_rl_remindType);
		remindTypeLayout.setOnClickListener(this);
		remindTimeLayout = (RelativeLayout) findViewById(R.id.miantan_rl_remindTime);
		remindTimeLayout.setOnClickListener(this);
		aheadOfTimeLayout = (RelativeLayout) findViewById(R.id.miantan_rl_aheadOfTime);
		aheadOfTimeLayout.setOnClickListener(this);

		remindTypeValue = (TextView) findViewById(R.id.miantan_txt_remindType);
		remindTypeValue.setText(plan.getRemindtype());
		remindTimeValue = (TextView) findViewById(R.id.miantan_txt_remindTime);
		remindTimeValue.setText(plan.getRemindtime());
		aheadOfTimeValue = (TextView) findViewById(R.id.miantan_txt_aheadOfTime);
		aheadOfTimeValue.setText(plan.getAheadoftime());
		remindLayout = (LinearLayout) findViewById(R.id.miantan_lin_remind);
	}

	/**
	 * 隐藏完成情况、fyp、备注、结账、转介绍及提醒等选项
	 */
	private void hideOptionalViews() {
		resultLayout.setVisibility(View.GONE);
		// Hiding fypLayout and introduceLayout also switches off their required-field checks in
		// onClick, because those checks test visibility.
		fypLayout.setVisibility(View.GONE);
		remarkLayout.setVisibility(View.GONE);
		jiezhangLayout.setVisibility(View.GONE);
		introduceLayout.setVisibility(View.GONE);
		mainLayout.setVisibility(View.GONE);
		remindLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initData(Bundle bundle) {
		// 初始化布局 视图
		setContentView(R.layout.activity_miantan);
		// Keeps the soft keyboard closed when the screen opens, even though the layout has
		// EditTexts.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// 获取当前的计划信息
		String id = getIntent().getStringExtra("id");
		try {
			// Every later method reads the plan's original values from this object.
			plan = QiDianApplication.dbUtils.findById(DayPlanEntity.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mian_tan_back_view: // 返回
			// 修改计划 不检测直接退出
			finish();
			break;
		case R.id.miantan_btn_complete: // 完成
			// 依次校验客户、拜访目的、FYP、转介绍人数和提醒内容
			if (customerName.getText().toString() == null
					|| "".equals(customerName.getText().toString())) {
				// Each failed check shows a toast and breaks out of the switch, so the later
				// checks and saveEntity are skipped.
				this.showToast("MianTanActivity", "请选择客户");
				break;
			}
			if (visitAim.getText().toString() == null
					|| "".equals(visitAim.getText().toString())) {
				this.showToast("MianTanActivity", "请选择拜访目的");
				break;
			}
			// FYP 可见时必须填写
			if (fypLayout.getVisibility() == View.VISIBLE) {
				if (fypValue.getText().toString() == null
						|| "".equals(fypValue.getText().toString())) { // FYP
					this.showToast("MianTanActivity", "请填写FYP");
					break;
				}
			}
			// 转介绍人数可见时必须选择
			if (introduceLayout.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(introduceNumber.getText().toString())) {
					this.showToast("MianTanActivity", "请选择转介绍人数");
					break;
				}
			}
			/**
			 * 计划提醒 合法性校验：如果用户没有选择提醒项，就认为是不需要提醒，可以点击完成，但是如果选择了任意一项，就必须检查提醒内容的合法性
			 */
			if (!isReminderValid()) {
				this.showToast("MianTanActivity", "请将提醒内容填写完整");
				break;
			}

			// RESULT_OK is set only when the write succeeds. On failure the screen stays open so
			// the user can try again.
			if (this.saveEntity()) {
				// 保存成功
				Toast.makeText(this.context, "成功", Toast.LENGTH_SHORT).show();
				setResult(Activity.RESULT_OK);
				finish();
			} else {
				Toast.makeText(this.context, "失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.main_tan_add_coustomer_layout: // 选择客户
			// MianTanTypeListener handles the chosen option. A customer picked through
			// openActivityForResult comes back in onActivityResult.
			String [] kehu= new String[]{"新建客户", "从列表中选择"};
			this.popupDialog = new ChoiceDialog(
					this.context,
					kehu,
					new MianTanTypeListener(this));
			this.popupDialog.show();
			break;
		case R.id.mian_tan_visit_aim_layout: // 选择拜访目的
			this.showVisitAimPicker(AimConstants.salesStepsFull);
			break;
		case R.id.main_tan_result_layout: // 完成结果 完成或者未完成
			this.showResultPicker(resultOptions);
			break;
		case R.id.main_tan_introduce_layout: // 转介绍人数
			this.showOptionsDialog(AimConstants.groupSizes);
			break;

		case R.id.main_tan_fyp_layout: // fyp
			this.showFypPicker(AimConstants.premiumAmounts);
			break;

		/**
		 * 计划提醒（提醒方式、提醒时间、提前时间）
		 */
		case R.id.miantan_rl_remindType: // 选择提醒方式
			showRemindTypePicker(AimConstants.reminderTypes);
			break;
		case R.id.miantan_rl_remindTime: // 选择提醒计划时间
			showDateWheelDialog();
			break;
		case R.id.miantan_rl_aheadOfTime: // 选择提前时间
			showAheadOfTimePicker(AimConstants.reminderDays);
			break;
		default:
			break;
		}
	}
	/**
	 * 展示转介绍人数选择
	 *
	 * @param data
	 */
	private void showOptionsDialog(String data[]) {
		this.listDialog = new ActionSheetDialog(this, data);
		this.listDialog.show();
		this.listDialog
				.setOnItemClickListener(new ModifyMianTanOptionListener(this, data));
	}
	
	/**
	 * 保存数据
	 *
	 * @return 保存成功返回true
	 */
	private boolean saveEntity() {
		String remark = plan.getResult();

		String jiezhang = this.jiezhangValue.getText().toString();
		String fyp = this.fypValue.getText().toString();

		String introduce = this.introduceNumber.getText().toString();
		
		// Both values are computed from the on-screen FYP and introduce texts against the stored
		// ones. They reach addAim as its fyp and intr arguments only when the result is 完成.
		int aimFYP = CommonUtils.compareVersions(fyp,
				plan.getFyp());
		int aimIntrod = CommonUtils.compareNumbers(introduce,
				plan.getIntroduce());
		String aimId = plan.getId();

		// This fresh entity carries only the plan id. Each update below lists the columns to
		// write, so columns such as the plan's date keep their stored values.
		DayPlanEntity p = new DayPlanEntity();
		p.setId(aimId);
		p.setName(this.customerName.getText().toString()); // 客户名字
		p.setMode(this.visitAim.getText().toString());// 拜访目的

		// An empty text gives banana 2 and result 未完成. Any chosen text, 完成 or 未完成, gives banana 1.
		String resultText = this.resultValue.getText().toString();
		// 未选择完成情况时按"未完成"保存
		if ("".equals(resultText)) {
			resultText = "未完成";
			p.setBanana(2);
		} else {
			p.setBanana(1);
		}
		p.setResult(resultText); // 结果

		p.setRemark(this.remarkValue.getText().toString()); // 备注

		p.setJiezhang(jiezhang); // 结账

		p.setFyp(fyp);
		p.setIntroduce(introduce);
		p.setRemindtype(remindTypeValue.getText().toString());
		// Text of the form Y年M月D日 is stored as Y-M-D.
		p.setRemindtime(remindTimeValue.getText().toString().replace("年", "-")
				.replace("月", "-").replace("日", ""));
		p.setAheadoftime(aheadOfTimeValue.getText().toString());
		p.setDisplay(true);

		// 重新选择了客户则使用新客户ID，否则沿用计划原客户
		if (customerId != null) {
			p.setKehuid(customerId);
		} else {
			p.setKehuid(plan.getKehuid());
		}

		Log.d(">>>>>>>>>>>>>>>", customerName.getText().toString() + " "
				+ visitAim.getText());
		// There are three branches. For 完成, targets are also recorded through addAim and its
		// return value is stored as aimid. Otherwise, if the plan already had a visit aim, items
		// are adjusted through DayPlanImpl before the update. Failing both, only the plan is
		// updated.
		try {
			// 完成了
			if (this.resultOptions[0].equals(this.resultValue.getText()
					.toString())) {
				// 更新目标项并记录返回值
				p.setAimid(addAim(visitAim.getText().toString(), aimFYP,
						aimIntrod));

				// Only this update writes aimid; the other two leave the stored aimid as it was.
				QiDianApplication.dbUtils.update(p, "name", "mode", "result",
						"remark", "jiezhang", "fyp", "aimid", "kehuid",
						"banana", "introduce", "remindtype", "remindtime",
						"aheadoftime", "display");
			} else if (plan.getMode() != null && !"".equals(plan.getMode())) {
				// 之前已有拜访目的
				int planFyp = CommonUtils.compareVersions("0P",
						plan.getFyp());
				// Here the constant comes first and the stored value second, which is the reverse
				// of the argument order of aimFYP and aimIntrod above.
				int intro = CommonUtils.compareNumbers("零人",
						plan.getIntroduce());

				// Taken from the new aim when it differs from the stored one, otherwise from the
				// stored aim. If getCategoryName throws, mode becomes "" and the items below are
				// still added under that name.
				String mode;
				try {
					// 拜访目的有改动时取新目的，否则取原目的
					if (!visitAim.getText().toString()
							.equals(plan.getMode())) {
						mode = CommonUtils.getCategoryName(visitAim
								.getText().toString());
					} else {
						mode = CommonUtils.getCategoryName(plan.getMode());
					}
				} catch (Exception e) {
					e.printStackTrace();
					mode = "";
				}

				DayPlanRepository itemSource = new DayPlanImpl();

				// 完成情况有改动时更新各项的值
				if (!this.resultValue.getText().toString()
						.equals(plan.getResult())) {
					// Items change only when the result text differs from the stored one; for
					// example, a stored 完成 now shown as 未完成 or empty. An unchanged 未完成 skips them.
					// The FYP item is keyed on mode 促成签单, while the introduce item is keyed on
					// 新增主顾.
					itemSource.addItem(this.date, mode, planFyp, "0");
					if (!"访量".equals(mode))
						itemSource.addItem(this.date, "访量", 0, "0");
					if ("促成签单".equals(mode))
						itemSource.addItem(this.date, "FYP", planFyp, "0"); // FYP数据
					if ("新增主顾".equals(mode)) {
						itemSource.addItem(this.date, "新增主顾", intro, "0");
					}
				}

				// 更新计划信息
				QiDianApplication.dbUtils.update(p, "name", "mode", "result",
						"remark", "jiezhang", "fyp", "kehuid", "banana",
						"introduce", "remindtype", "remindtime",
						"aheadoftime", "display");

			} else {
				// 更新计划信息
				QiDianApplication.dbUtils.update(p, "name", "mode", "result",
						"remark", "jiezhang", "fyp", "kehuid", "banana",
						"introduce", "remindtype", "remindtime",
						"aheadoftime", "display");
			}
			// 客户联系次数+1
			if (customerId != null) {
				// Loads the customer picked in onActivityResult and writes back only contacttnum,
				// now one higher. This runs on every save in which a customer was picked on this
				// screen.
				KeHuXiangQingEntity k = QiDianApplication.dbUtils.findById(
						KeHuXiangQingEntity.class, customerId);
				k.setContacttnum(k.getContacttnum() + 1);

				QiDianApplication.dbUtils.update(k, "contacttnum");
			}

		} catch (DbException e) {
			e.printStackTrace();
			// A DbException from any update or lookup ends the save with false, which onClick
			// shows as 失败. An exception inside addAim is caught there instead and only leaves
			// aimid null.
			return false;
		}
		return true;
	}

	/**
	 * 添加额外的目标项数据
	 *
	 * @param target
	 *            拜访目的
	 * @param fyp
	 *            访量及FYP目标量
	 * @param intr
	 *            转介绍目标量
	 * @return 目标项结果，出错时为null
	 */
	private String addAim(String target, int fyp, int intr) {
		// Each addAim call overwrites result, so the returned value comes from the last entry
		// written; for example, the 新增主顾 call for a 要转介绍 target.
		String result = null;
		try {
			String aimName = CommonUtils.getCategoryName(target);
			Log.d("MianTanActivity", "目标项===============" + aimName);
			ItemSource itemSource = new ItemSourceImpl();

			// There are five cases, set by three things: whether the plan had an aim, whether the
			// aim changed, and whether the stored result was 未完成.
			if (!"".equals(plan.getMode()) && plan.getMode() != null) {
				// 以前就有拜访目的
				if (visitAim.getText().toString().equals(plan.getMode())) {
					// 拜访目的没有改动
					if ("未完成".equals(plan.getResult())) {
						// 之前没有完成，就直接添加
						int aimFYP = CommonUtils.compareVersions(
								fypValue.getText().toString(), "0P");
						int aimIntrod = CommonUtils.compareNumbers(
								introduceNumber.getText().toString(), "零人");
						// In this branch the on-screen texts are measured from the constants 0P
						// and 零人, not from the stored values. The fyp parameter is still used for
						// 访量.
						result = itemSource.addAim(date, aimName, aimFYP, "0");
						// The 访量 entry is skipped only when the category itself is 访量. The FYP and
						// 新增主顾 entries below test the raw target text rather than the category.
						if (!"访量".equals(aimName))
							result = itemSource.addAim(date, "访量", fyp, "0");
						if ("促成签单".equals(target)) {
							// 添加FYP目标项
							result = itemSource.addAim(date, "FYP", aimFYP, "0");
						}
						if ("要转介绍".equals(target)) {
							result = itemSource.addAim(date, "新增主顾", aimIntrod,
									"0");
						}
					} else {
						// 之前已经完成了，按与之前值的差添加
						int aimFYP = CommonUtils.compareVersions(
								fypValue.getText().toString(), plan.getFyp());
						int aimIntrod = CommonUtils.compareNumbers(
								introduceNumber.getText().toString(),
								plan.getIntroduce());
						Log.d("MianTanActivity", "getFyp===" + aimFYP);

						// These are the same entries as the 未完成 branch, but the amounts are
						// measured against the stored FYP and introduce values.
						result = itemSource.addAim(date, aimName, aimFYP, "0");
						if (!"访量".equals(aimName))
							result = itemSource.addAim(date, "访量", fyp, "0");
						if ("促成签单".equals(target))
							result = itemSource.addAim(date, "FYP", aimFYP, "0"); // FYP数据
						if ("要转介绍".equals(target)) {
							result = itemSource.addAim(date, "新增主顾", aimIntrod, "0");
						}

						// 原拜访目的对应的计划项

						String oldAimName = CommonUtils.getCategoryName(plan
								.getMode());
						DayPlanRepository oldItemSource = new DayPlanImpl();

						// The unchanged old aim then also gets DayPlanImpl items with amount 0 for
						// the same day.
						oldItemSource.addItem(date, oldAimName, 0, "0");
						if (!"访量".equals(oldAimName))
							oldItemSource.addItem(date, "访量", 0, "0");
						if ("促成签单".equals(oldAimName))
							oldItemSource.addItem(date, "FYP", 0, "0"); // FYP数据
						if ("要转介绍".equals(oldAimName)) {
							oldItemSource.addItem(date, "新增主顾", 0, "0");
						}

					}
				} else {
					// 拜访目的有改动
					if ("未完成".equals(plan.getResult())) {
						// 之前没有完成，就直接添加
						int aimFYP = CommonUtils.compareVersions(
								fypValue.getText().toString(), "0P");
						int aimIntrod = CommonUtils.compareNumbers(
								introduceNumber.getText().toString(), "零人");
						result = itemSource.addAim(date, aimName, aimFYP, "0");
						if (!"访量".equals(aimName))
							result = itemSource.addAim(date, "访量", fyp, "0");
						if ("促成签单".equals(target))
						// 添加FYP目标项
						{
							result = itemSource.addAim(date, "FYP", aimFYP, "0");
						}
						if ("要转介绍".equals(target)) {
							result = itemSource.addAim(date, "新增主顾", aimIntrod,
									"0");
						}
					} else {
						// 之前已经完成了，先处理原拜访目的的计划项
						String oldAimName = CommonUtils.getCategoryName(plan
								.getMode());
						// 获取之前的FYP
						int oldFyp = CommonUtils.compareVersions("0P",
								plan.getFyp());
						int oldIntrod = CommonUtils.compareNumbers("零人",
								plan.getIntroduce());
						DayPlanRepository oldItemSource = new DayPlanImpl();
						// The old aim's items get constant-first amounts, as in saveEntity, before
						// the new aim is recorded.
						oldItemSource.addItem(date, oldAimName, oldFyp, "0");
						if (!"访量".equals(oldAimName)) {
							oldItemSource.addItem(date, "访量", oldFyp, "0");
						}
						if ("促成签单".equals(oldAimName))
							oldItemSource.addItem(date, "FYP", oldFyp, "0"); // FYP数据
						if ("要转介绍".equals(oldAimName)) {
							oldItemSource.addItem(date, "新增主顾", oldIntrod, "0");
						}

						// 再添加新拜访目的的目标项
						if ("促成签单".equals(aimName) || "FYP".equals(aimName)) {
							result = itemSource.addAim(date, aimName, fyp
									- oldFyp, "0");
							if (!"访量".equals(aimName))
								result = itemSource.addAim(date, "访量", fyp, "0");

							if ("促成签单".equals(target))
								result = itemSource.addAim(date, "FYP", fyp
										- oldFyp, "0"); // FYP数据
						} else if ("要转介绍".equals(aimName) || "新增主顾".equals(aimName)) {
							result = itemSource.addAim(date, aimName, fyp, "0");
							if (!"访量".equals(aimName))
								result = itemSource.addAim(date, "访量", fyp, "0");
							if ("要转介绍".equals(target)) {
								result = itemSource.addAim(date, "新增主顾",
										intr - oldIntrod, "0");
							}
						} else {
							result = itemSource.addAim(date, aimName, fyp, "0");
							if (!"访量".equals(aimName))
								result = itemSource.addAim(date, "访量", fyp, "0");

							if ("促成签单".equals(target))
								result = itemSource.addAim(date, "FYP", fyp, "0"); // FYP数据
							if ("要转介绍".equals(target)) {
								result = itemSource.addAim(date, "新增主顾", intr, "0");
							}
						}

					}
				}
			} else {
				// With no earlier aim, the amounts passed in from saveEntity are used unchanged.
				result = itemSource.addAim(date, aimName, fyp, "0");
				if (!"访量".equals(aimName))
					result = itemSource.addAim(date, "访量", fyp, "0");
				if ("促成签单".equals(target))
				// 添加FYP目标项
				{
					result = itemSource.addAim(date, "FYP", fyp, "0");
				}
				if ("要转介绍".equals(target)) {
					result = itemSource.addAim(date, "新增主顾", intr, "0");
				}
			}

		} catch (Exception e) {
			// Any exception, including one from getCategoryName, makes the method return null.
			// saveEntity stores that null as aimid without failing the save.
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 弹出FYP选择列表
	 *
	 * @param data
	 */
	private void showFypPicker(String[] data) {
		this.listDialog = new ActionSheetDialog(this, data);
		this.listDialog.show();
		this.listDialog
				.setOnItemClickListener(new ModifyMianTanSecondOptionListener(this, data));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 273 is the request code used by openActivityForResult. Any other code, or a result other
		// than OK, leaves the customer name and customerId unchanged.
		if (requestCode == 273) {
			if (resultCode == Activity.RESULT_OK) {
				Log.i("MianTanActivity", "保存成功");
				String selectedStr = data.getStringExtra("name");
				// Kept for saveEntity, which writes it as kehuid and raises that customer's
				// contact count.
				customerId = data.getStringExtra("id"); // 客户ID
				customerName.setText(selectedStr);

			}
		}
	}

	/**
	 * 打开新的窗口
	 */
	void openActivityForResult(Class c) {
		// Every screen opened this way reports back under request code 273.
		Intent i = new Intent(this, c);
		this.startActivityForResult(i, 273);
	}

	/**
	 * 展示拜访目的选择
	 *
	 * @param data
	 */
	private void showVisitAimPicker(String data[]) {
		this.listDialog = new ActionSheetDialog(this, data);
		this.listDialog.show();
		this.listDialog
				.setOnItemClickListener(new ModifyMianTanThirdOptionListener(this, data));
	}

	/**
	 * 展示提前时间选择
	 *
	 * @param data
	 */
	private void showAheadOfTimePicker(String[] data) {
		this.listDialog = new ActionSheetDialog(this, data);
		this.listDialog.show();
		this.listDialog.setOnItemClickListener(new ModifyMianTanFourthOptionListener(this, data));
	}

	/**
	 * 显示日期选取器
	 */
	private void showDateWheelDialog() {
		dateDialog = new DateWheelDialog(this.context);
		dateDialog.show();
		dateDialog
				.setListener(new ModifyMianTanDateListener(this));
	}

	/**
	 * 展示提醒方式选择
	 *
	 * @param data
	 */
	private void showRemindTypePicker(String[] data) {
		this.popupDialog = new ChoiceDialog(this.context, data,
				new ModifyMianTanChoiceListener(this, data));
		this.popupDialog.show();
	}

	/**
	 * 展示完成情况选择
	 *
	 * @param data
	 */
	private void showResultPicker(String[] data) {
		this.popupDialog = new ChoiceDialog(this.context, data,
				new ModifyMianTanGroupChoiceListener(this, data));
		this.popupDialog.show();
	}

	/**
	 * 根据拜访目的和面谈结果更新转介绍控件的可见性。
	 * <p>
	 * 拜访目的为第七个选项且面谈结果为“完成”时可见，否则不可见。
	 */
	final void updateIntroduceVisibility() {
		// TextUtils.equals compares the contents of getText() with the array entry, not object
		// identity.
		if (TextUtils.equals(AimConstants.salesStepsFull[6], visitAim.getText())
				&& TextUtils.equals(resultOptions[0], resultValue.getText())) {
			introduceLayout.setVisibility(View.VISIBLE);
		} else {
			introduceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据拜访目的和面谈结果更新FYP控件的可见性。
	 * <p>
	 * 拜访目的为第五个选项时可见；为第四个选项且面谈结果为“完成”时可见；否则不可见。
	 */
	final void updateFypVisibility() {
		// This first branch ignores the result, so FYP stays visible for this aim even when the
		// result is empty or 未完成.
		if (TextUtils.equals(AimConstants.salesStepsFull[4], visitAim.getText())) {
			fypLayout.setVisibility(View.VISIBLE);
		} else if (TextUtils.equals(AimConstants.salesStepsFull[3], visitAim.getText())
				&& TextUtils.equals(resultOptions[0], resultValue.getText())) {
			fypLayout.setVisibility(View.VISIBLE);
		} else {
			fypLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 是否是选择日期当天已完成的计划
	 *
	 * @return
	 */
	private boolean isTodayCompletedPlan(DayPlanEntity plan) {
		// Compares against the date from the Intent, the day shown by the day or week list.
		Boolean sameDay = DateUtils.formatDay(plan.getDate()).equals(
				DateUtils.formatDay((Date) getIntent().getSerializableExtra("date")));
		// saveEntity writes banana 1 whenever a result text was chosen.
		boolean complete = plan.getBanana() == 1;
		return "2".equals(plan.getTodaytomorrow())
				&& complete && sameDay;
	}
	
	/**
	 * 提醒内容是否合法
	 * @return 提醒类型、提醒时间、和提前时间都是空或不是空返回true，其它返回false
	 */
	private boolean isReminderValid(){
		String type = remindTypeValue.getText().toString();
		String time = remindTimeValue.getText().toString();
		String ahead = aheadOfTimeValue.getText().toString();
		// && binds tighter than ||, so the test reads as all-empty OR all-filled. For example, a
		// reminder type with no time and no ahead value returns false.
		return TextUtils.isEmpty(type) && TextUtils.isEmpty(time) && TextUtils.isEmpty(ahead) ||
				!TextUtils.isEmpty(type) && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(ahead);
	}

}
