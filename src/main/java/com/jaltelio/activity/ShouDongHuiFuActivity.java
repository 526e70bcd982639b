/*
 * Manual restore screen. On open it shows the last restore time from the "qidian" preferences,
 * counts local customer rows through QiDianApplication.dbUtils and asks the server for the cloud
 * count with CustomerCountRequest. Tapping the restore row shows a progress dialog and fetches
 * backup data with RestoreRequest. restoreFromCloud hands content to RestoreRunnable on a new
 * thread, and clearLocalTables empties seven local entity tables. cloudContactsText,
 * progressDialog and handler are package-visible, so other classes in the package, such as those
 * built with this activity, can reach them.
 */
package com.jaltelio.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.net.ApiRequest;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.MonthAimEntity;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.qdjournal.R;

import java.util.List;

public class ShouDongHuiFuActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private RelativeLayout restoreLayout;
	private TextView lastRestoreText;
	private TextView customerCountText;
	TextView cloudContactsText;
	ProgressDialog progressDialog;

	Handler handler = new RestoreHandler(this);

	private void restoreFromCloud(String content) {
		// Starts a new Thread on each call, so the restore work runs off the UI thread.
		new Thread(new RestoreRunnable(this,
					content)).start();
	}

	/**
	 * Requires a logged-in user, because the uId comes from QiDianApplication.currentPerson.
	 */
	private void requestRestoreData() {
		ApiRequest request = new RestoreRequest(
				this, this,
				"personinfo/getData.ph");
		request.addParam("uId",
				QiDianApplication.currentPerson.getUid());
		request.execute();
	}
	
	private void showRestoreDialog() {
		progressDialog = ProgressDialog.show(this, "", "正在恢复中，请稍后……");
	}

	private void showCustomerCount() {
		// If the query throws, the exception is printed and the count text keeps whatever the
		// layout gave it.
		int count = 0;
		try {
			List<KeHuXiangQingEntity> customers=QiDianApplication.dbUtils.findAll(KeHuXiangQingEntity.class);
			count =customers.size();
			customerCountText.setText("现有客户"+count+"人");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	void clearLocalTables() {
		DbUtils dbUtils = QiDianApplication.dbUtils;
		// One try covers every table, so a DbException stops the remaining deletes while the
		// tables already cleared stay empty; each findAll result is discarded.
		try {
			dbUtils.deleteAll(YestodayCompleteEntity.class);
			dbUtils.findAll(YestodayCompleteEntity.class);
			dbUtils.deleteAll(DayAimEntity.class);
			dbUtils.findAll(DayAimEntity.class);
			
			dbUtils.deleteAll(DayPlanEntity.class);
			dbUtils.findAll(DayPlanEntity.class);
			dbUtils.deleteAll(WeekAimEntity.class);
			dbUtils.findAll(WeekAimEntity.class);
			
			dbUtils.deleteAll(MonthAimEntity.class);
			dbUtils.findAll(MonthAimEntity.class);
			dbUtils.deleteAll(KeHuXiangQingEntity.class);
			dbUtils.findAll(KeHuXiangQingEntity.class);
			dbUtils.deleteAll(KeHuFamilyEntity.class);
			dbUtils.findAll(KeHuFamilyEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	private void requestCustomerCount() {
		ApiRequest request = new CustomerCountRequest(this, this,
				"kehuxiangqing/countByUid.ph");
		// This endpoint takes the key uid in lower case, while getData.ph above takes uId; each
		// key must match its own endpoint.
		request.addParam("uid", QiDianApplication.currentPerson.getUid());
		request.execute();
	}
	
	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shoudonghuifu);
	}

	@Override
	protected void initData() {
		SharedPreferences spf = getSharedPreferences("qidian", Context.MODE_PRIVATE);
		String restoreDate = spf.getString("huifuTime", "");//获取上一次恢复时间
		// As on the backup screen, an empty stored value means no restore has been recorded.
		if (restoreDate != null&& !"".equals(restoreDate)) {
			lastRestoreText.setText("上一次恢复日期是：" + restoreDate);
		}else{
			lastRestoreText.setText("您还未有恢复记录");
		}
		// Dereferences QiDianApplication.currentPerson, so this screen must only be opened while logged in.
		Log.d("ShouDongHuiFuActivity", "aaaaaaaaa"+QiDianApplication.currentPerson.getUid());
		// The local count is shown first from the database; the server count is then requested
		// separately.
		showCustomerCount();
		requestCustomerCount();
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.shoudonghuifu_imgbtn_back);
		backButton.setOnClickListener(this);
		restoreLayout = (RelativeLayout) findViewById(R.id.resotre_layout);
		restoreLayout.setOnClickListener(this);
		lastRestoreText = (TextView) findViewById(R.id.shoudonghuifu_txt_time);
		customerCountText = (TextView) findViewById(R.id.shoudonghuifu_txt_kehuNumber);
		cloudContactsText = (TextView) findViewById(R.id.shoudonghuifu_txt_cloudContacts);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shoudonghuifu_imgbtn_back:
			finish();
			break;
		case R.id.resotre_layout:
			// The dialog is shown before the request is sent; nothing in this class dismisses it.
			showRestoreDialog();
			requestRestoreData();
			break;
		}

	}
}
