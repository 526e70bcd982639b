/*
 * Shows one message-centre notice passed in through the launching Intent: time and title as plain
 * text, and content rendered from HTML. initData sets the layout, initViews finds the views and
 * initListeners fills them; the back button finishes the screen.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaltelio.BaseActivity;
import com.jaltelio.qdjournal.R;

/**
 * 消息中心详情
 */
public class XiaoXiZhongXinXqActivity extends BaseActivity implements
		OnClickListener {
	private ImageButton backBtn;
	private TextView titleTxt, timeTxt, contentTxt;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_xiaoxizhongxin_xq);// 为相应的Activity指定布局
	}

	@Override
	protected void initViews() {
		backBtn = (ImageButton) findViewById(R.id.xiaoxizhongxin_xq_imgbtn_back);
		backBtn.setOnClickListener(this);

		titleTxt = (TextView) findViewById(R.id.xiaoxizhongxin_xq_txt_tzTitle);
		timeTxt = (TextView) findViewById(R.id.xiaoxizhongxin_xq_txt_tztime);
		contentTxt = (TextView) findViewById(R.id.xiaoxizhongxin_xq_txt_tzcontent);

	}

	@Override
	protected void initListeners() {
		// Relies on the text views found in initViews. The keys tztime, tztitle and tzinfo
		// must match the ones the caller puts in the Intent.
		Intent intent = getIntent();
		String time = intent.getStringExtra("tztime");
		String title = intent.getStringExtra("tztitle");
		String info = intent.getStringExtra("tzinfo");
		timeTxt.setText(time);
		titleTxt.setText(title);
		// Html.fromHtml turns tags in tzinfo into styled text, e.g. <b>x</b> shows as a bold x.
		contentTxt.setText(Html.fromHtml(info));
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; other clicks do nothing.
		switch (v.getId()) {
		case R.id.xiaoxizhongxin_xq_imgbtn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
