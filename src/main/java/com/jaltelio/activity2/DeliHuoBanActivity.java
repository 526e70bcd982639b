/*
 * A partner screen with three feature rows that only show a "not yet available" toast, plus a
 * complete button. The button sends the current user's uid to "appCommitment/getId.ph" through
 * DeliHuoBanCallback, which receives this activity. Handling of the response is left to that
 * callback. The request is sent only when a user is logged in; otherwise a login prompt is shown.
 */
package com.jaltelio.activity2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.http.DialogHttpClient;
import com.jaltelio.qdjournal.R;

public class DeliHuoBanActivity extends BaseActivity implements OnClickListener{
	private ImageButton backButton;
	private Button completeButton;
	private LinearLayout peerExchangeLayout;
	private LinearLayout crossBranchLayout;
	private LinearLayout peerVisitLayout;
	
	@Override
	protected void initListeners() {
	}
	
	@Override
	protected void initViews() {
		// Every click handler is attached here, which is why initListeners is empty.
		backButton=(ImageButton) findViewById(R.id.delihuoban_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.delihuoban_btn_complete);
		completeButton.setOnClickListener(this);
		peerExchangeLayout=(LinearLayout)findViewById(R.id.delihuoban_lin_tongyejiaoyou);
		peerExchangeLayout.setOnClickListener(this);
		crossBranchLayout=(LinearLayout)findViewById(R.id.delihuoban_lin_kuahangjiaoliu);
		crossBranchLayout.setOnClickListener(this);
		peerVisitLayout=(LinearLayout)findViewById(R.id.delihuoban_lin_peitongbaifang);
		peerVisitLayout.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_delihuoban);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delihuoban_imgBtn_back:
			finish();
			break;
		case R.id.delihuoban_btn_complete:
			// The callback is built before the login check, but send is called only when
			// currentPerson is non-null.
			DialogHttpClient  callback=new DeliHuoBanCallback(this,this,"appCommitment/getId.ph");
			if (QiDianApplication.currentPerson!=null) {
				callback.addParam("uid", QiDianApplication.currentPerson.getUid());
				callback.send();
			}else {
				showToast("DeliHuoBanActivity", "请先登录账户");
			}
			break;
		// Each of the three feature rows only shows a toast.
		case R.id.delihuoban_lin_tongyejiaoyou:
			showToast("DeliHuoBanActivity", "此功能暂未开放");
			break;
		case R.id.delihuoban_lin_kuahangjiaoliu:
			showToast("DeliHuoBanActivity", "此功能暂未开放");
			break;
		case R.id.delihuoban_lin_peitongbaifang:
			showToast("DeliHuoBanActivity", "此功能暂未开放");
			break;
		default:
			break;
		}
	}
}
