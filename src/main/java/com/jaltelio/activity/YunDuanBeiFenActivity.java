/*
 * Backup settings screen with three toggles, covering customers, the journal and automatic backup,
 * plus rows for manual backup and manual restore. Each toggle change is mirrored into a static
 * flag on Constants and into the private "qidian" SharedPreferences. The first two toggles also
 * update local fields that the manual backup row passes on as extras. initData sets the toggles
 * from the Constants flags, so those flags must hold the saved state before this screen opens.
 */
package com.jaltelio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.jaltelio.BaseActivity;
import com.jaltelio.Constants;
import com.jaltelio.qdjournal.R;

/**
 * 云端备份
 */
public class YunDuanBeiFenActivity extends BaseActivity implements
		 View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private ToggleButton customListToggle;
	private ToggleButton logToggle;
	private ToggleButton autoBackupToggle;
	private ImageButton backButton;
	private RelativeLayout manualBackupLayout;
	private RelativeLayout manualRestoreLayout;
	private Intent intent;
	/**
	 * Default only; initData overwrites it from Constants.backupCustomers.
	 */
	private Boolean backupCustomers = false;
	/**
	 * Also overwritten in initData, from Constants.backupJournal.
	 */
	private Boolean backupJournal = true;
	private SharedPreferences prefs;

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yunduanbeifen);
	}

	@Override
	protected void initViews() {
		customListToggle = (ToggleButton) findViewById(R.id.yunduanbeifen_togBtn_customList);
		logToggle = (ToggleButton) findViewById(R.id.yunduanbeifen_togBtn_rizhiInfo);
		autoBackupToggle = (ToggleButton) findViewById(R.id.yunduanbeifen_togBtn_beifen);
		// 对togglebutton设置监听
		customListToggle.setOnCheckedChangeListener(this);
		logToggle.setOnCheckedChangeListener(this);
		autoBackupToggle.setOnCheckedChangeListener(this);

		backButton = (ImageButton) findViewById(R.id.yunduanbeifen_imgbtn_back);
		backButton.setOnClickListener(this);
		manualBackupLayout = (RelativeLayout) findViewById(R.id.yunduanbeifen_rl_shoudongbeifen);
		manualBackupLayout.setOnClickListener(this);
		manualRestoreLayout = (RelativeLayout) findViewById(R.id.yunduanbeifen_rl_shoudonghuifu);
		manualRestoreLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// prefs is assigned before any setChecked call. A setChecked that changes state fires
		// onCheckedChanged when the listener is attached, and that handler writes through prefs.
		prefs = getSharedPreferences("qidian", Context.MODE_PRIVATE);
		if (Constants.backupCustomers) {
			backupCustomers = true;
			customListToggle.setChecked(true);
		} else {
			backupCustomers = false;
			customListToggle.setChecked(false);
		}
		if (Constants.backupJournal) {
			backupJournal = true;
			logToggle.setChecked(true);
		} else {
			backupJournal = false;
			logToggle.setChecked(false);
		}
		if (Constants.autoBackup) {
			autoBackupToggle.setChecked(true);
		} else {
			autoBackupToggle.setChecked(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yunduanbeifen_imgbtn_back:
			finish();
			break;
		case R.id.yunduanbeifen_rl_shoudongbeifen:// 手动备份
			intent = new Intent(this, ShouDongBeiFenActivity.class);
			// These values reflect the toggles' current state, because onCheckedChanged keeps both
			// fields in step. The extra keys isBackCustomer and isBackJounery are the names the
			// backup screen has to read.
			intent.putExtra("isBackCustomer", backupCustomers);
			intent.putExtra("isBackJounery", backupJournal);
			startActivity(intent);
			break;
		case R.id.yunduanbeifen_rl_shoudonghuifu:// 手动恢复
			intent = new Intent(this, ShouDongHuiFuActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.yunduanbeifen_togBtn_customList:
			// Each branch updates three places together: the local field, the Constants flag and
			// the stored preference under isBackupKehu.
			if (isChecked) {
				backupCustomers = true;
				Constants.backupCustomers = true;
				saveBoolean("isBackupKehu", true);
			} else {
				backupCustomers = false;
				Constants.backupCustomers = false;
				saveBoolean("isBackupKehu", false);
			}
			break;
		case R.id.yunduanbeifen_togBtn_rizhiInfo:
			if (isChecked) {
				backupJournal = true;
				Constants.backupJournal = true;
				// The journal setting is stored under isBackupRi.
				saveBoolean("isBackupRi", true);
			} else {
				backupJournal = false;
				Constants.backupJournal = false;
				saveBoolean("isBackupRi", false);
			}
			break;
		// Automatic backup has no local field, so only Constants.autoBackup and the autoBackup
		// preference change.
		case R.id.yunduanbeifen_togBtn_beifen:
			if (isChecked) {
				Constants.autoBackup = true;
				saveBoolean("autoBackup", true);
			} else {
				saveBoolean("autoBackup", false);
				Constants.autoBackup = false;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * commit writes synchronously and returns only after storing, so each toggle change costs one
	 * blocking write.
	 */
	private void saveBoolean(String key, Boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
