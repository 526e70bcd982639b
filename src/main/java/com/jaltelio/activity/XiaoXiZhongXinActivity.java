/*
 * Shows notices in a ListView. The adapter is bound to the messages list first, and then
 * MessageListLoader is started with this activity and the tongzhi/list.ph? path.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.jaltelio.BaseActivity;
import com.jaltelio.adapter.MessageCenterAdapter;
import com.jaltelio.entitys.beans.XiaoXiZhongXinBean;
import com.jaltelio.qdjournal.R;

import java.util.ArrayList;
import java.util.List;

public class XiaoXiZhongXinActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private ListView listView;
	MessageCenterAdapter adapter;
	/**
	 * Shared with MessageCenterAdapter. The list starts empty, so the screen shows no rows until
	 * something adds to it and notifies the adapter.
	 */
	List<XiaoXiZhongXinBean> messages = new ArrayList<XiaoXiZhongXinBean>();

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_xiaoxizhongxin);
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.messageCenter_imgBtn_back);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.messageCenter_listView1);
	}

	@Override
	protected void initListeners() {
		adapter = new MessageCenterAdapter(context, messages);
		// The adapter is attached before the load starts, so results always have a bound list to
		// appear in.
		listView.setAdapter(adapter);
		loadMessages();
	}

	/**
	 * 加载通知
	 */
	private void loadMessages() {
		// Started from initListeners, so loading runs once each time this activity is created.
		new MessageListLoader(this, this, "tongzhi/list.ph?").execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.messageCenter_imgBtn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
