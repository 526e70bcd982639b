/*
 * Settings screen. Three toggles switch aim prompts on or off, and other rows pick an initial
 * visit count, check for an app update, choose an industry, open help and log out. Each toggle
 * writes its value both to a static flag in AimConstants and to the "qidian" preferences, and
 * initListeners sets the toggles from those flags when the screen opens. The version line comes
 * from the package manager, and the stored initial count comes from the local database by appId.
 */
package com.jaltelio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.AimConstants;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity2.HelpActivity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.CustomDialogView;
import com.jaltelio.view.SelectHangyeDialogXT;
import com.umeng.update.UmengUpdateAgent;

public class XiTongSheZhiActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private ImageButton backButton;
	private ToggleButton yesterdayToggle, tomorrowToggle, todayAimToggle;
	private RelativeLayout versionLayout, aboutLayout, industryLayout,initFlLayout ;
	private TextView exitText,versionText;
	TextView initFlText,industryText;
	private String versionName;
	ActionSheetDialog selectDialog;
	SharedPreferences prefs;
	DayAimEntity dayAim;
	
	
	public Handler handler = new VersionCheckHandler(this);


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xitongshezhi_imgbtn_back:
			finish();
			break;
		case R.id.xitongshezhi_rl_initFL:
			showSelectDialog(AimConstants.visitCounts);
			break;
		case R.id.xitongshezhi_rl_version:
			// With auto popup off, the outcome of the update check goes to UpdateListener instead
			// of a built-in prompt.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
			UmengUpdateAgent.forceUpdate(this);
			break;
		case R.id.xitongshezhi_rl_hangyexuanze:
			showIndustryDialog();
			break;
		case R.id.xitongshezhi_rl_guanyuqidian:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case R.id.xitongshezhi_clickTxt_exit:
			confirmLogout();
			break;
		}
	}
	/**
	 * The same options array goes to both the dialog and its listener, so a picked index can be
	 * read back against it. The listener is attached after show.
	 */
	private void showSelectDialog(String[] options) {
		selectDialog = new ActionSheetDialog(this, options);
		selectDialog.show();
		selectDialog.setOnItemClickListener(new DayAimSelectListener(this,options));
	}
	/**
	 * prefs must be set before the setChecked calls. A toggle whose state changes fires
	 * onCheckedChanged, which writes through prefs, so the same flag value is saved again.
	 * initViews must already have bound the toggles and text views.
	 */
	@Override
	protected void initListeners() {
		dayAim = new DayAimEntity();
		prefs = getSharedPreferences("qidian", Context.MODE_PRIVATE);
		if (AimConstants.tomorrowEnabled) {
			tomorrowToggle.setChecked(true);
		} else {
			tomorrowToggle.setChecked(false);
		}
		if (AimConstants.yesEnabled) {
			yesterdayToggle.setChecked(true);
		} else {
			yesterdayToggle.setChecked(false);
		}
		if (AimConstants.todayAimEnabled) {
			todayAimToggle.setChecked(true);
		} else {
			todayAimToggle.setChecked(false);
		}
		// If the package lookup fails, versionName is null, and string concatenation prints it as
		// "null".
		versionName = getAppVersionName();
		versionText.setText("V"+"\t" + versionName);
		// When no row is found, the initial count text stays as the layout has it; a DbException
		// is only logged.
		try {
			dayAim = QiDianApplication.dbUtils.findById(DayAimEntity.class, QiDianApplication.appId);
			
			if (dayAim != null) {
				initFlText.setText(dayAim.getInitvisitnum());
				
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.xitongshezhi_imgbtn_back);
		backButton.setOnClickListener(this);

		yesterdayToggle = (ToggleButton) findViewById(R.id.xitongshezhi_togBtn_yesterdayComplete);
		yesterdayToggle.setOnCheckedChangeListener(this);
		tomorrowToggle = (ToggleButton) findViewById(R.id.xitongshezhi_togBtn_tomorrowPlan);
		tomorrowToggle.setOnCheckedChangeListener(this);

		versionLayout = (RelativeLayout) findViewById(R.id.xitongshezhi_rl_version);
		versionLayout.setOnClickListener(this);
		versionText=(TextView) findViewById(R.id.system_setting_version);
		aboutLayout = (RelativeLayout) findViewById(R.id.xitongshezhi_rl_guanyuqidian);
		aboutLayout.setOnClickListener(this);
		exitText = (TextView) findViewById(R.id.xitongshezhi_clickTxt_exit);
		exitText.setOnClickListener(this);
		industryLayout = (RelativeLayout)findViewById(R.id.xitongshezhi_rl_hangyexuanze);
		industryLayout.setOnClickListener(this);
		todayAimToggle = (ToggleButton) findViewById(R.id.xitongshezhi_togBtn_todayAim);
		todayAimToggle.setOnCheckedChangeListener(this);
		initFlLayout = (RelativeLayout) findViewById(R.id.xitongshezhi_rl_initFL);
		initFlLayout.setOnClickListener(this);
		initFlText=(TextView) findViewById(R.id.xitongshezhi_txt_initFL);
		industryText=(TextView) findViewById(R.id.xitongshezhi_txt_hangye);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView( R.layout.activity_xitongshezhi);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.xitongshezhi_togBtn_todayAim: // 当天目标
			if (isChecked) {
				saveBoolean("isTodayAim", true);
				AimConstants.todayAimEnabled = true;
			} else {
				saveBoolean("isTodayAim", false);
				AimConstants.todayAimEnabled = false;
			}
			break;
		case R.id.xitongshezhi_togBtn_yesterdayComplete: // 前一工作日是否完成
			if (isChecked) {
				AimConstants.yesEnabled = true;
				saveBoolean("isYes", true);
			} else {
				saveBoolean("isYes", false);
				AimConstants.yesEnabled = false;
			}
			break;
		case R.id.xitongshezhi_togBtn_tomorrowPlan: // 是否提请第二天计划
			if (isChecked) {
				saveBoolean("isTomorrow", true);
				AimConstants.tomorrowEnabled = true;
			} else {
				saveBoolean("isTomorrow", false);
				AimConstants.tomorrowEnabled = false;
			}
			break;
		}
	}

	/**
	 * commit writes synchronously and returns only after the value is stored.
	 */
	private void saveBoolean(String fileName, Boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(fileName, value);
		editor.commit();
	}

	/**
	 * With no logged-in person, only a toast is shown. Otherwise LogoutClickListener receives the
	 * dialog along with this activity.
	 */
	private void confirmLogout() {
		if (QiDianApplication.currentPerson == null) {
			showToast("XiTongSheZhiActivity", "您还未登录");
		} else {
			final CustomDialogView dialogExit = new CustomDialogView(this);
			dialogExit.showDialog("提示", "您确定要退出登录吗？", new LogoutClickListener(this, dialogExit));
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Returns null when the package lookup throws NameNotFoundException; the exception is only
	 * logged.
	 */
	private String getAppVersionName() {
		String versionName = null;
		PackageManager pm = getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	/**
	 * The listener receives the dialog itself as well as this activity, and it is attached after
	 * show.
	 */
	private void showIndustryDialog(){
		SelectHangyeDialogXT hangye = new SelectHangyeDialogXT(context);
		hangye.show();
		hangye.setListener(new XiTongSheZhiHangyeSelectListener(this,hangye));
	}
}
