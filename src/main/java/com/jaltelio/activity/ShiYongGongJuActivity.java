/*
 * Shows a tools menu whose back button closes the screen and whose two rows open
 * ImportContactActivity and FuLiJiSuanQiActivity. initData sets the layout. initViews then looks
 * up the three views and registers this activity as their one click listener, so onClick tells
 * them apart by view id.
 */
package com.jaltelio.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltelio.BaseActivity;
import com.jaltelio.qdjournal.R;

public class ShiYongGongJuActivity extends BaseActivity implements View.OnClickListener {
	/** 返回 */
	private ImageView backButton;
	/** 导入联系人 */
	private RelativeLayout importContactLayout;
	/** 福利计算器 */
	private RelativeLayout calculatorLayout;
	
	ProgressDialog progressDialog5;

	private Handler handler = new ImportContactsHandler(this);

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {
		// These lookups only find views once initData has set the content view.
		backButton = (ImageView) findViewById(R.id.shiyonggongju_imgBtn_back);
		backButton.setOnClickListener(this);

		importContactLayout = (RelativeLayout) findViewById(R.id.shiyonggongju_rl_daorulianxiren);
		importContactLayout.setOnClickListener(this);
		
		calculatorLayout = (RelativeLayout) findViewById(R.id.shiyonggongju_rl_fulijisuanqi);
		calculatorLayout.setOnClickListener(this);
		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shiyonggongju);
	}

	@Override
	public void onClick(View v) {
		// Every registered view shares this listener, so the view id picks the action; unlisted
		// ids fall to default and do nothing.
		switch (v.getId()) {
		/* 返回 */
		case R.id.shiyonggongju_imgBtn_back:
			finish();
			break;
		/* 导入联系人 */
		case R.id.shiyonggongju_rl_daorulianxiren:
			// This screen is not finished after starting the next one, so backing out of the
			// import or calculator screen returns here.
			Intent importContactIntent = new Intent(ShiYongGongJuActivity.this, ImportContactActivity.class);
			startActivity(importContactIntent);
			break;
        /*福利计算器*/
		case R.id.shiyonggongju_rl_fulijisuanqi:
            Intent calculatorIntent = new Intent(ShiYongGongJuActivity.this, FuLiJiSuanQiActivity.class);
            startActivity(calculatorIntent);
            break;
		default:
			break;
		}
	}
}
