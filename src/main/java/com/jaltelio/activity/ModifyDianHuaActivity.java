/*
 * Edits one stored call-type day plan and saves it back, adjusting daily statistics when its
 * result or goal changes. initData loads the plan whose id comes in the "id" extra. initViews
 * fills the widgets from it and needs planEntity to be loaded first. initListeners then reads the
 * "date" extra and sets which rows are visible, so it needs the views to be bound. The complete
 * button checks the form and calls saveChanges, which calls recordStatistics when the result is
 * 完成. Picker dialogs and the customer chooser write their choices back into the text views, and
 * saveChanges reads the plan back from those views.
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

public class ModifyDianHuaActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageButton backButton;
	private Button completeButton;
	private RelativeLayout customerLayout;
	private RelativeLayout aimLayout;
	private RelativeLayout resultLayout;
	private RelativeLayout fypLayout;//FYP栏
	private RelativeLayout remindTypeLayout;//提醒类型栏
	private RelativeLayout remindTimeLayout;//提醒时间栏
	private RelativeLayout aheadOfTimeLayout;//提前多少天提醒栏
	private RelativeLayout beiLayout;
	private RelativeLayout jiezhuangLayout;

	private RelativeLayout introduceLayout;//转介绍人数栏
	private LinearLayout phoneLayout;
	
	private TextView customerNameText;
	TextView aimText;
	TextView resultText;
	TextView fypText;//fyp的显示
	TextView remindTypeText;//提醒类型选择结果的显示
	TextView remindTimeText;//提醒时间选择结果的显示
	TextView aheadOfTimeText;//提前多少天提醒选择结果的显示
	
	TextView remarkCountText;
	TextView accountTypeCountText;
	TextView introduceCountText;
	
	private LinearLayout remindLayout;
	
	/**
	 * Index 0, 完成, is the only value treated as completed. Both visibility updates and saveChanges
	 * compare the result text against it.
	 */
	private String[] resultOptions = {"完成","未完成"};
	
	ChoiceDialog listDialog;
	ActionSheetDialog optionDialog;
	
	private DateWheelDialog dateWheelDialog;
	
	EditText remarkEdit;
	EditText accountTypeEdit;
	
	/**
	 * Both watchers are attached only after initViews has set the starting text, so loading the
	 * stored remark and account type does not trigger them; the n/12 counters are seeded by hand
	 * instead.
	 */
	TextWatcher remarkWatcher = new DianHuaLengthWatcher(this);
	TextWatcher accountTypeWatcher = new DianHuaLengthWatcherSecond(this);

	/**
	 * The stored plan as loaded in initData. saveChanges reads its old mode, result, fyp and
	 * introduce to work out statistics, and never writes to this object.
	 */
	private DayPlanEntity planEntity;
	/**
	 * Set only when the customer chooser returns RESULT_OK. While it is null, saveChanges keeps
	 * the plan's existing kehuid and skips the contact-count increment.
	 */
	private String customerId;

	@Override
	protected void initListeners() {
		// Replaces the value taken from MainActivity when the field was created. This date is the
		// day that every statistics call in saveChanges and recordStatistics is filed under.
		selectedDate = (Date)this.getIntent().getSerializableExtra("date");
		Log.d("DianHuaActivity", "修改计划的时间==="+planEntity.getDate());
		//计划日期与所选日期不是同一天时，隐藏可选栏目
		if(!DateUtils.parseDay(DateUtils.formatDay(planEntity.getDate())).equals(DateUtils.parseDay(DateUtils.formatDay(selectedDate)))){
			// Both dates are cut down to their day before comparing, so a plan from another day
			// only shows customer, goal and remark-free rows. Hidden rows are skipped by the
			// complete-button checks.
			hideOptionalLayouts();
		}
		String mode = planEntity.getMode();
		String fyp = planEntity.getFyp();
		String result = planEntity.getResult();
		// These checks run after hideOptionalLayouts, so they can show the FYP or introduce row
		// again even when the plan's day differs from the selected one. 录入划账 shows FYP whatever
		// the result is.
		if("录入划账".equals(mode)){
			fypLayout.setVisibility(View.VISIBLE);
		}
		if("促成签单".equals(mode)&&"完成".equals(result)){
			fypLayout.setVisibility(View.VISIBLE);
		}
		if("要转介绍".equals(mode)&&"完成".equals(result)){
			introduceLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.phone_imgbtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.phone_btn_complete);
		completeButton.setOnClickListener(this);
		customerLayout = (RelativeLayout) findViewById(R.id.phone_add_custormer);
		customerLayout.setOnClickListener(this);
		customerNameText = (TextView) findViewById(R.id.phone_txt_selectCustom);
		// A plan that already has a customer name loses the row's click listener, so its customer
		// cannot be changed here.
		if(planEntity.getName()!=null&&!"".equals(planEntity.getName())){
			customerLayout.setOnClickListener(null);
		}
		customerNameText.setText(planEntity.getName());
		aimLayout = (RelativeLayout) findViewById(R.id.phone_add_aim_layout);
		aimLayout.setOnClickListener(this);
		resultLayout = (RelativeLayout) findViewById(R.id.phone_result_layout);
		resultLayout.setOnClickListener(this);
		
		aimText = (TextView) findViewById(R.id.phone_txt_communicate_aim);
		aimText.setText(planEntity.getMode());
		resultText = (TextView) findViewById(R.id.phone_txt_result);
		// The stored result is shown for a todaytomorrow value of "1", or for a "2" plan that
		// passes isSameDayFollowUp. In any other case the result row keeps its layout text, and
		// saving it blank writes 未完成.
		if("1".equals(planEntity.getTodaytomorrow())){
			resultText.setText(planEntity.getResult());
		}else if(isSameDayFollowUp(planEntity)){
			resultText.setText(planEntity.getResult());
		}
		fypLayout = (RelativeLayout) findViewById(R.id.phone_fyp_layout);
		fypLayout.setOnClickListener(this);
		fypText = (TextView) findViewById(R.id.phone_fyp_value);
		fypText.setText(planEntity.getFyp());
		remarkEdit = (EditText) findViewById(R.id.dianhua_edt_inputRemark);
		remarkEdit.setText(planEntity.getRemark());
		remarkCountText = (TextView) findViewById(R.id.phone_txt_inputRemark_change);
		// The counter is only set when a remark exists, so an empty remark leaves the layout's own
		// counter text.
		if(TextUtil.isNotEmpty(planEntity.getRemark())){
			remarkCountText.setText(planEntity.getRemark().length()+"/12");
		}
		remarkEdit.addTextChangedListener(remarkWatcher);
		
		accountTypeEdit = (EditText) findViewById(R.id.dianhua_edt_inputAccountType);
		accountTypeEdit.setText(planEntity.getJiezhang());
		accountTypeCountText = (TextView) findViewById(R.id.phone_txt_inputAccountType_change);		
		if(TextUtil.isNotEmpty(planEntity.getJiezhang())){
			accountTypeCountText.setText(planEntity.getJiezhang().length()+"/12");
		}
		accountTypeEdit.addTextChangedListener(accountTypeWatcher);
		
		beiLayout = (RelativeLayout) findViewById(R.id.dianhua_bei_layout);
		jiezhuangLayout = (RelativeLayout) findViewById(R.id.dianhua_jiezhuang_layout);
		introduceLayout = (RelativeLayout) findViewById(R.id.dianhua_introduce_layout);

		introduceCountText = (TextView) findViewById(R.id.dianhua_introduce_number);
		introduceLayout.setOnClickListener(this);
		introduceCountText.setText(planEntity.getIntroduce());
		phoneLayout = (LinearLayout) findViewById(R.id.phone_ll);
		remindTypeLayout = (RelativeLayout) findViewById(R.id.phone_rl_remindType);//提醒类型选项
		remindTypeLayout.setOnClickListener(this);
		remindTimeLayout = (RelativeLayout) findViewById(R.id.phone_rl_remindTime);//提醒时间选项
		remindTimeLayout.setOnClickListener(this);
		aheadOfTimeLayout = (RelativeLayout) findViewById(R.id.phone_rl_aheadOfTime);//提前多少天提醒选项
		aheadOfTimeLayout.setOnClickListener(this);

		remindTypeText = (TextView) findViewById(R.id.phone_txt_remindType);//提醒类型选择结果
		remindTypeText.setText(planEntity.getRemindtype());
		remindTimeText = (TextView) findViewById(R.id.phone_txt_remindTime);//提醒时间选择结果
		remindTimeText.setText(planEntity.getRemindtime());
		aheadOfTimeText = (TextView) findViewById(R.id.phone_txt_aheadOfTime);//提前多少天提醒选择结果
		aheadOfTimeText.setText(planEntity.getAheadoftime());
		
		remindLayout = (LinearLayout) findViewById(R.id.dianhua_lin_remind);
	}
	
	/**
	 * Changes visibility only. Because the FYP and introduce checks in onClick test visibility,
	 * hiding those rows also removes them from validation.
	 */
	private void hideOptionalLayouts(){
		resultLayout.setVisibility(View.GONE);
		fypLayout.setVisibility(View.GONE);
		beiLayout.setVisibility(View.GONE);
		jiezhuangLayout.setVisibility(View.GONE);
		introduceLayout.setVisibility(View.GONE);
		phoneLayout.setVisibility(View.GONE);
		remindLayout.setVisibility(View.GONE);
	}


	@Override
	protected void initData(Bundle data) {
		setContentView(R.layout.activity_dianhua);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//进入时隐藏输入法
		String id = this.getIntent().getStringExtra("id");
		try {
			// If the lookup throws DbException, the trace is printed and planEntity stays unset.
			// initViews dereferences it right away.
			planEntity = QiDianApplication.dbUtils.findById(DayPlanEntity.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 34 is the request code used by startForResult. The returned extras "name" and "id"
		// become the displayed customer and customerId.
		if(requestCode==34){
			if(resultCode==Activity.RESULT_OK){
				Log.i("DianHuaActivity", "保存成功");
				String name = data.getStringExtra("name");
				customerId = data.getStringExtra("id");
				customerNameText.setText(name);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.phone_imgbtn_back:
			this.finish();
			break;
		case R.id.phone_btn_complete:
			System.out.println(customerNameText+"!!!!!!!!!@@@@@");
			// The checks run in a fixed order: customer, goal, introduce count, FYP, reminder.
			// Each failing check shows its own toast and breaks out, so only the first missing
			// item is reported.
			if (customerNameText.getText().toString()!=null&&!"".equals(customerNameText.getText().toString())) {
				if (aimText.getText().toString()!=null&&!"".equals(aimText.getText().toString())) {
					// The introduce count is required only while its row is visible. Rows hidden
					// by initListeners or by the update methods never block saving.
					if (introduceLayout.getVisibility()==View.VISIBLE
							&&TextUtils.isEmpty(introduceCountText.getText().toString())) {
						showToast("DianHuaActivity", "请选择转介绍人数");
						break;
					}
					if (fypLayout.getVisibility()==View.VISIBLE&&(
							fypText.getText().toString()==null||"".equals(fypText.getText().toString()))) {
						showToast("DianHuaActivity", "请填写FYP");
						break;
					}
					if(!isReminderComplete()){
						showToast("DianHuaActivity", "请将提醒内容填写完整");
						break;
					}
					// RESULT_OK is set only on a successful save. A failed save keeps the screen
					// open so the user can retry.
					if(saveChanges()){
						Toast.makeText(this.context, "成功", Toast.LENGTH_SHORT).show();
						this.setResult(Activity.RESULT_OK);
						this.finish();
					}else{
						Toast.makeText(this.context, "失败", Toast.LENGTH_SHORT).show();						
					}
				}else{
					showToast("DianHuaActivity", "请选择沟通目的");
					break;
				}
			}else{
				System.out.println(customerNameText+"!!!!!!!!!@@@@@");
				showToast("DianHuaActivity", "请选择客户");
				break;
			}
			break;		
		case R.id.phone_add_custormer:
			// The two options lead through ModifyDianHuaItemClickListener, which can start another
			// screen through openForResult. That result then comes back with request code 34.
			listDialog = new ChoiceDialog(this.context, new String[]{"新建客户","从列表中选择"}, new ModifyDianHuaItemClickListener(this));
			listDialog.show();
			break;	
		case R.id.phone_add_aim_layout:
			showAimPicker(AimConstants.salesStepsShort);
			break;
		case R.id.phone_result_layout:
			showResultDialog(resultOptions);
			break;
		case R.id.dianhua_introduce_layout:
			showOptionPicker(AimConstants.groupSizes);
			break;
		case R.id.phone_fyp_layout:
			showFypPicker( AimConstants.premiumAmounts );
			break;
		case R.id.phone_rl_remindType:
			showRemindTypeDialog(AimConstants.reminderTypes);
			break;
		case R.id.phone_rl_remindTime:
			showRemindTimePicker();
			break;
		case R.id.phone_rl_aheadOfTime:
			showAheadOfTimePicker( AimConstants.reminderDays );
			break;	
		}
	}
	
	private void showOptionPicker(String[] options) {
		optionDialog = new ActionSheetDialog(this, options);
		optionDialog.show();	
		optionDialog.setOnItemClickListener(new ModifyDianHuaSecondPickListener(this, options));
	}
	private void showAheadOfTimePicker(String[] options) {
		optionDialog = new ActionSheetDialog(this, options);
		optionDialog.show();	
		optionDialog.setOnItemClickListener(new ModifyDianHuaOptionListener(this, options) );
	}
	private void showRemindTimePicker() {		
		dateWheelDialog = new DateWheelDialog(context);
		dateWheelDialog.show();
		dateWheelDialog.setListener(new ModifyDianHuaDateListener(this));		
	}
	private void showRemindTypeDialog(String[] options) {
		listDialog = new ChoiceDialog(this.context, options,  new ModifyDianHuaChoiceListener(this, options) );
		listDialog.show();
	}
	/**
	 * The introduce row is visible only when the goal equals salesStepsFull[6] and the result is
	 * 完成, and it is hidden otherwise. Other classes in the package can call this after a goal or
	 * result is picked.
	 */
	final void updateIntroduceVisibility() {
		if(TextUtils.equals(AimConstants.salesStepsFull[6], aimText.getText())
				&&TextUtils.equals(resultOptions[0], resultText.getText()) ){
			introduceLayout.setVisibility(View.VISIBLE);
		}else{
			introduceLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The starting value is overwritten in initListeners before any save can run.
	 */
	private Date selectedDate = MainActivity.selectedDate;
	/**
	 * 保存修改后的计划
	 */
	private boolean saveChanges(){
		boolean success = true;
		//先计算累加数据，然后封装到实体中进行update
		String fyp = fypText.getText().toString();
		// Both numbers come from CommonUtils applied to the new text and the stored value. They
		// are passed to recordStatistics only when the result is 完成.
		int fypNumber = CommonUtils.compareVersions( fyp, planEntity.getFyp() );
		String introduce = introduceCountText.getText().toString();
		int introduceNumber = CommonUtils.compareNumbers(introduce, planEntity.getIntroduce());
		String id = planEntity.getId();
		DayPlanEntity entity = new DayPlanEntity();
		entity.setId(id);
		entity.setName(customerNameText.getText().toString());
		entity.setMode(aimText.getText().toString());
		String result = resultText.getText().toString();
		// With no result chosen, 未完成 is written and banana becomes 2. Any chosen text, 未完成
		// included, gives banana 1.
		if("".equals(result)){
			result = "未完成";
			entity.setBanana(2);
		}else{
			entity.setBanana(1);
		}
		entity.setResult(result);
		entity.setRemark(remarkEdit.getText().toString());
		entity.setJiezhang(accountTypeEdit.getText().toString());
		entity.setIntroduce(introduce);
		entity.setRemindtype(remindTypeText.getText().toString());
		// Turns the picker's text form into dashes. For example, "X年Y月Z日" is stored as "X-Y-Z".
		entity.setRemindtime(remindTimeText.getText().toString()
				.replace("年", "-").replace("月", "-").replace("日", ""));
		entity.setAheadoftime(aheadOfTimeText.getText().toString());
		entity.setDisplay(true);
		entity.setFyp(fyp);
		// Without a new choice, the customer id stays as stored. A fresh entity with only the
		// listed columns updated leaves the plan's other columns alone.
		if(customerId!=null){
			entity.setKehuid(customerId);
		}else{
			entity.setKehuid(planEntity.getKehuid());
		}
		try {
			// Only this branch writes the aimid column. It receives whatever recordStatistics
			// returns, and that method ends by returning null.
			if(TextUtils.equals(resultOptions[0], resultText.getText().toString()) ){//结果为完成时，需要记录目标项统计
				entity.setAimid(recordStatistics(aimText.getText().toString(), fypNumber, introduceNumber));
				QiDianApplication.dbUtils.update(entity, new String[] { "name", "mode", "result",
						"remark", "jiezhang", "fyp", "aimid", "kehuid", "banana",  "introduce", "remindtype", "remindtime", "aheadoftime" ,"display"});
			}else{
				// Old statistics are subtracted only when the plan already had a mode and the
				// result to be saved differs from the stored one. Otherwise the plan is only updated.
				if( planEntity.getMode()!=null&&!"".equals(planEntity.getMode()) ){//之前有目标项，结果改变时需要扣除原统计
					// The old values are measured against zero baselines, 0P and 零人, so they stand
					// for the whole of the plan's former contribution.
					int fypNumberOld = CommonUtils.compareVersions( "0P", planEntity.getFyp() );
					int introduceNumberOld = CommonUtils.compareNumbers( "零人", planEntity.getIntroduce() );
					String aimOld = "";
					// When the goal text matches the stored mode, both branches pass the same
					// string, so aimOld is the category of the stored mode. If getCategoryName
					// throws, aimOld stays an empty string.
					try {
						if(aimText.getText().toString().equals(planEntity.getMode())){
							aimOld = CommonUtils.getCategoryName(aimText.getText().toString());
						}else{
							aimOld = CommonUtils.getCategoryName(planEntity.getMode());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					DayPlanRepository dayPlanRepository = new DayPlanImpl();
					// result here is the value to be saved, with an empty choice already turned
					// into 未完成. Re-saving the same result therefore leaves the statistics
					// untouched.
					if( !result.equals(planEntity.getResult()) ){//如果结果发生了改变
						dayPlanRepository.addItem(selectedDate, aimOld, fypNumberOld, "0");
						if(!"访量".equals(aimOld)){
							dayPlanRepository.addItem(selectedDate, "访量", 0 , "0");
						}
						if("促成签单".equals(aimOld)){
							dayPlanRepository.addItem(selectedDate, "FYP", fypNumberOld, "0");
						}
						if("新增主顾".equals(aimOld)){
							dayPlanRepository.addItem(selectedDate, "新增主顾", introduceNumberOld, "0");
						}		
					}
					QiDianApplication.dbUtils.update(entity, new String[] { "name", "mode", "result",
							"remark", "jiezhang", "fyp", "kehuid", "banana",   "introduce","remindtype", "remindtime", "aheadoftime" ,"display" });
				}else{
					QiDianApplication.dbUtils.update(entity, new String[] { "name", "mode", "result",
							"remark", "jiezhang", "fyp", "kehuid", "banana",  "introduce","remindtype", "remindtime", "aheadoftime" ,"display" });
				}
			}
			// Every successful save made after a customer was chosen on this screen adds one to
			// that customer's contact count, so saving twice counts twice.
			if(customerId!=null){
				KeHuXiangQingEntity kehu = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, customerId);//利用此id获取此客户对应的属性
				kehu.setContacttnum(kehu.getContacttnum()+1);
				QiDianApplication.dbUtils.update(kehu, "contacttnum");
			}
		} catch (DbException e) {
			// Only DbException turns the result into false. Exceptions inside recordStatistics are
			// caught there, so statistics may be partly written while the plan update still
			// succeeds.
			e.printStackTrace();
			success = false;
		} 
		return success;
	}
	/*
	 * 记录目标项的统计数据
	 */
	private String recordStatistics(
			String secondPick, //当前选中的目标项
			int premiumNumber,//年换算保费
			int introduceNumber//引荐人数
		) {
		try {
			//将目标项名称转成统计项名字
			String firstPick = CommonUtils.getCategoryName(secondPick);
			Log.d("DianHuaActivity", "目标项==============="+firstPick);
			ItemSource itemSource = new ItemSourceImpl();
			// When the plan had no goal before, nothing old needs removing. The new category and
			// its companions are added using the values computed in saveChanges.
			if("".equals(planEntity.getMode())||planEntity.getMode()==null){//原来目标项为空的情况
				itemSource.addAim(selectedDate, firstPick, premiumNumber, "0");
				if(!"访量".equals(firstPick)){
					itemSource.addAim(selectedDate, "访量", premiumNumber, "0");
				}
				if("促成签单".equals(secondPick)){
					itemSource.addAim(selectedDate, "FYP", premiumNumber, "0");		
				}
				if("要转介绍".equals(secondPick)){
					itemSource.addAim(selectedDate, "新增主顾", introduceNumber, "0");		
				}
				
			}else{//有目标项的情况
				// With the goal unchanged, any stored result other than 未完成 counts as previously
				// completed.
				if(aimText.getText().toString().equals(planEntity.getMode())){//目标项相同的情况
					// An uncompleted old plan added nothing yet, so the new values are measured
					// from the zero baselines 0P and 零人 rather than from the stored fyp and
					// introduce.
					if("未完成".equals(planEntity.getResult())){//老结果为未完成
						int fyp = CommonUtils.compareVersions(fypText.getText().toString(), "0P");
						int introduce = CommonUtils.compareNumbers(introduceCountText.getText().toString(), "零人");
						itemSource.addAim(selectedDate, firstPick, fyp, "0");
						if(!"访量".equals(firstPick)){
							itemSource.addAim(selectedDate, "访量", premiumNumber, "0");
						}
						if("促成签单".equals(secondPick)){
							itemSource.addAim(selectedDate, "FYP", fyp, "0");		
						}
						if("要转介绍".equals(secondPick)){
							itemSource.addAim(selectedDate, "新增主顾", introduce, "0");		
						}
					}else{//老结果为完成
						// The new values are measured against the stored ones, and afterwards the
						// old category's entries are written with 0 through DayPlanImpl.
						int fyp = CommonUtils.compareVersions(fypText.getText().toString(), planEntity.getFyp());
						int introduce = CommonUtils.compareNumbers(introduceCountText.getText().toString(), planEntity.getIntroduce());
						itemSource.addAim(selectedDate, firstPick, fyp, "0");
						if(!"访量".equals(firstPick)){
							itemSource.addAim(selectedDate, "访量", premiumNumber, "0");
						}
						if("促成签单".equals(secondPick)){
							itemSource.addAim(selectedDate, "FYP", fyp, "0");		
						}
						if("要转介绍".equals(secondPick)){
							itemSource.addAim(selectedDate, "新增主顾", introduce, "0");		
						}
						//处理原数据，全部设置为0
						String firstPickType = CommonUtils.getCategoryName(planEntity.getMode());
						DayPlanRepository dayPlanRepository = new DayPlanImpl();
						// The old side entries check firstPickType against 促成签单 and 要转介绍, which
						// are category names, not the raw stored mode.
						dayPlanRepository.addItem(selectedDate, firstPickType, 0, "0");
						if(!"访量".equals(firstPickType)){
							dayPlanRepository.addItem(selectedDate, "访量", 0, "0");
						}
						if("促成签单".equals(firstPickType)){
							dayPlanRepository.addItem(selectedDate, "FYP", 0, "0");
						}
						if("要转介绍".equals(firstPickType)){
							dayPlanRepository.addItem(selectedDate, "新增主顾", 0, "0");
						}
					}
				}else{//目标项不相同的情况
					// With a different goal and an uncompleted old plan, the new goal is added
					// from the zero baselines and nothing is removed.
					if("未完成".equals(planEntity.getResult())){//老结果为未完成，直接加上新的
						int fyp = CommonUtils.compareVersions(fypText.getText().toString(), "0P");
						int introduce = CommonUtils.compareNumbers(introduceCountText.getText().toString(), "零人");
						itemSource.addAim(selectedDate, firstPick, fyp, "0");
						if(!"访量".equals(firstPick)){
							itemSource.addAim(selectedDate, "访量", premiumNumber, "0");
						}
						if("促成签单".equals(secondPick)){
							itemSource.addAim(selectedDate, "FYP", fyp, "0");		
						}
						if("要转介绍".equals(secondPick)){
							itemSource.addAim(selectedDate, "新增主顾", introduce, "0");		
						}
					}else{//老结果为完成，先扣除原统计再累加
						// The old goal was counted, so its whole contribution is written back
						// first, measured from zero. After that the new goal is added in one of
						// three ways, depending on its category.
						String firstPickType = CommonUtils.getCategoryName(planEntity.getMode());
						int fypAgo = CommonUtils.compareVersions( "0P", planEntity.getFyp() );
						int introduceAgo = CommonUtils.compareNumbers( "零人", planEntity.getIntroduce() );
						DayPlanRepository dayPlanRepository = new DayPlanImpl();
						dayPlanRepository.addItem(selectedDate, firstPickType, fypAgo, "0");
						if(!"访量".equals(firstPickType)){
							dayPlanRepository.addItem(selectedDate, "访量", fypAgo, "0");
						}
						if("促成签单".equals(firstPickType)){
							dayPlanRepository.addItem(selectedDate, "FYP", fypAgo, "0");
						}
						if("要转介绍".equals(firstPickType)){
							dayPlanRepository.addItem(selectedDate, "新增主顾", introduceAgo, "0");
						}
						// For FYP-type categories, the FYP amount is written as premiumNumber
						// minus fypAgo. For introduce-type categories, the 新增主顾 amount is
						// introduceNumber minus introduceAgo. Any other category gets the plain
						// values.
						if("促成签单".equals(firstPick)||"FYP".equals(firstPick)){
							itemSource.addAim(selectedDate, firstPick, premiumNumber-fypAgo, "0");
							if(!"访量".equals(firstPick)){
								itemSource.addAim(selectedDate, "访量", premiumNumber, "0");
							}
							if("促成签单".equals(secondPick)){
								itemSource.addAim(selectedDate, "FYP", premiumNumber-fypAgo, "0");		
							}
						}else if("要转介绍".equals(firstPick)||"新增主顾".equals(firstPick)){
							itemSource.addAim(selectedDate, firstPick, premiumNumber, "0");
							if(!"访量".equals(firstPick)){
								itemSource.addAim(selectedDate, "访量", premiumNumber, "0");
							}
							if("要转介绍".equals(secondPick)){
								itemSource.addAim(selectedDate, "新增主顾", introduceNumber-introduceAgo, "0");		
							}
						}else{
							itemSource.addAim(selectedDate, firstPick, premiumNumber, "0");
							if(!"访量".equals(firstPick)){
								itemSource.addAim(selectedDate, "访量", premiumNumber, "0");
							}
							if("促成签单".equals(secondPick)){
								itemSource.addAim(selectedDate, "FYP", premiumNumber, "0");		
							}
							if("要转介绍".equals(secondPick)){
								itemSource.addAim(selectedDate, "新增主顾", introduceNumber, "0");		
							}
						}
					}
				}
			}
		} catch (Exception e) {
				// Any exception, including one from getCategoryName, stops the remaining
				// statistics calls without undoing the earlier ones, and the plan update in
				// saveChanges still runs.
				e.printStackTrace();
		}
		return null;
	}

	
	private void showFypPicker(String[] options) {
		optionDialog = new ActionSheetDialog(this, options);
		optionDialog.show();	
		optionDialog.setOnItemClickListener(new ModifyDianHuaSubOptionListener(this, options));
	}
	private void showResultDialog(String[] options) {
		listDialog = new ChoiceDialog(this.context, options, new ModifyDianHuaGroupChoiceListener(this, options));
		listDialog.show();
	}
	private void showAimPicker(String[] options) {
		optionDialog = new ActionSheetDialog(this, options);
		optionDialog.show();
		optionDialog.setOnItemClickListener(new ModifyDianHuaFirstPickListener(this, options));
	}	

	/**
	 * This static entry lets the listener classes start a chooser screen on the activity's behalf,
	 * using request code 34.
	 */
	static void openForResult(ModifyDianHuaActivity activity, Class targetClass) {
		activity.startForResult(targetClass);
	}

	//打开选择客户等页面，结果在onActivityResult中处理
	private void startForResult(Class targetClass) {
		startActivityForResult(new Intent(this, targetClass), 34);
	}
	
	/**
	 * The FYP row is visible only when the goal equals salesStepsShort[3] and the result is 完成.
	 * Unlike initListeners, this never shows it for 录入划账.
	 */
	final void updateFypVisibility() {
		if(TextUtils.equals(AimConstants.salesStepsShort[3], aimText.getText())
				&&TextUtils.equals(resultOptions[0], resultText.getText()) ){
			fypLayout.setVisibility(View.VISIBLE);
		}else{
			fypLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 判断计划是否为当天已完成的明日计划
	 * @param log
	 * @return
	 */
	private boolean isSameDayFollowUp(DayPlanEntity log) {
		// Reads the "date" extra directly instead of selectedDate, and compares the two dates as
		// formatted day strings.
		Boolean isSameDate = DateUtils.formatDay(log.getDate()).equals(
				DateUtils.formatDay((Date) getIntent().getSerializableExtra("date")));
		// banana is 1 whenever saveChanges stored a non-empty result, so a stored 未完成 result also
		// counts here.
		boolean isCompleted = (log.getBanana()==1);
		// True only for a todaytomorrow value of "2" with banana 1, viewed on the plan's own day.
		return "2".equals(log.getTodaytomorrow())&&isCompleted&&isSameDate;
	}	
	//日计划提醒：三项全部填写或者都不填写才算完整
	private boolean isReminderComplete() {
		String reminderType = remindTypeText.getText().toString();
		String reminderTime = remindTimeText.getText().toString();
		String reminderAdvance = aheadOfTimeText.getText().toString();
		// Passes when all three fields are empty or all three are filled. For example, a type
		// chosen with no time fails, and onClick then asks for the reminder to be completed.
		return TextUtils.isEmpty(reminderType) && TextUtils.isEmpty(reminderTime) && TextUtils.isEmpty(reminderAdvance)
				|| !TextUtils.isEmpty(reminderType) && !TextUtils.isEmpty(reminderTime) && !TextUtils.isEmpty(reminderAdvance);
	}	

}
