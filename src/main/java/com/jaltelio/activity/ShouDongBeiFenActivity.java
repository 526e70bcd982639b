/*
 * Manual backup screen. On open it reads the customer and journey flags from the starting Intent
 * and shows the last backup time stored under "beifenTime" in the "qidian" preferences. Tapping
 * the backup row shows a progress dialog and starts BackupRunnable on a new thread. uploadBackup
 * wraps backupContent with the user's uId and appId into JSON and posts it through BackupRequest,
 * whose own progress display is turned off so only this screen's dialog shows.
 */
package com.jaltelio.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.net.ApiRequest;
import com.jaltelio.qdjournal.R;

public class ShouDongBeiFenActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageButton backButton;
	private TextView lastBackupText; /*上一次备份日期*/
	DbUtils dbUtils;
	ProgressDialog progressDialog;
	private RelativeLayout backupLayout;
	String backupContent;
	Boolean isBackCustomer;
	Boolean isBackJourney;
	
	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shoudongbeifen);
	}
	
	@Override
	protected void initData() {
		
		//获取的是客户备份还是日记旅程备份的标志
		Intent intent=getIntent();
		isBackCustomer=intent.getBooleanExtra("isBackCustomer", false);
		// The extra key is spelled isBackJounery, so a sender must use that exact string or the
		// flag stays false.
		isBackJourney=intent.getBooleanExtra("isBackJounery", false);
		Log.d("ShouDongBeiFenActivity", "isBackCustomer ======"+isBackCustomer+"isBackJounery========"+isBackJourney);
		
		SharedPreferences spf=getSharedPreferences("qidian", Context.MODE_PRIVATE);
		String lastTime=spf.getString("beifenTime", "");
		// A missing key yields the empty default, which shows the no-record text; this needs
		// lastBackupText to have been looked up in initViews already.
		if (lastTime!=null&&!"".equals(lastTime)) {
			lastBackupText.setText("上一次备份日期是："+lastTime);
		}else {
			lastBackupText.setText("您还未有备份记录");
		}
	}

	@Override
	protected void initViews() {
		backButton=(ImageButton)findViewById(R.id.shoudongbeifen_imgbtn_back);
		backButton.setOnClickListener(this);
		backupLayout=(RelativeLayout)findViewById(R.id.shoudongbeifen_rl_beifen);
		backupLayout.setOnClickListener(this);
		lastBackupText=(TextView)findViewById(R.id.shoudongbeifen_txt_time);
	}
	
	private void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, "", "正在备份中，请稍后……");
	}
	
	private void startBackupThread() {
		new Thread(new BackupRunnable(this)).start();
	}
	
	final void uploadBackup() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		// Requires a non-null currentPerson. backupContent is appended unquoted, so it must
		// already be JSON text: with uId u1, appId a1 and content [] the result is {"uId":"u1",
		// "appId":"a1","backup":[]}.
		sb.append("\"uId\":\"" + QiDianApplication.currentPerson.getUid()+"\"")
				.append(", \"appId\":\"" + QiDianApplication.appId+"\"")
				.append(",\"backup\":");
		sb.append(backupContent);
		sb.append("}");
		ApiRequest request = new BackupRequest(
				this, this, "personinfo/addData.ph");
		request.setShowProgress(false);
		request.addParam("data", sb.toString());
		request.execute();
	}
	
	Handler handler = new BackupHandler(this);
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.shoudongbeifen_imgbtn_back://点击顶部返回
			finish();
			break;
		case R.id.shoudongbeifen_rl_beifen://点击手动备份
			Log.d("ShouDongBeiFenActivity", ">>>>>>>>>>>>>>");
			showProgressDialog();
			startBackupThread();
			break;
		}
	}
}
