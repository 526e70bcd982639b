/*
 * Shows one feedback entry. initData reads the "info" and "time" string extras from the launching
 * intent and puts them into the two text views that initView looked up, so initView has to run
 * first. Any click on the back button closes the screen.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaltelio.BaseActivity;
import com.jaltelio.qdjournal.R;

// 建议反馈详情
public class JianYiFanKuiXQActivity extends BaseActivity  implements View.OnClickListener{
	private TextView titleText;
	private TextView timeText;
	private Intent intent;
	private ImageButton backButton;
	
	@Override
	protected void initData() {
		
		intent = this.getIntent();
		String info = intent.getStringExtra("info");
		String time = intent.getStringExtra("time");
		System.out.println(info+"BBBBBBBBBBBBBBBBBBB"+time);
		titleText.setText(info);
		timeText.setText(time);

	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.item_jianyifankuixq);
	}

	@Override
	protected void initView() {
		titleText=(TextView) findViewById(R.id.jianyifankuixq_tousInfo);
		timeText=(TextView) findViewById(R.id.jianyifankuixq_tousTime);
		backButton=(ImageButton) findViewById(R.id.jianyifankuixq_imgBtn_back);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so every click ends the activity.
		finish();
	}

	

}
