/*
 * Shows the visit records of the customer given by the "id" intent extra and lets the user open
 * that customer's detail page. One list instance is handed to the adapter and refilled in place by
 * refreshRecords. That runs when the listeners are set up and again on every resume, so returning
 * from the detail page shows current data. Both the back button and the back key finish with
 * RESULT_OK.
 */
package com.jaltelio.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.jaltelio.BaseActivity;
import com.jaltelio.activity.KeHuXiangQingActivity;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.adapter2.VisitRecordAdapter;
import com.jaltelio.customer.detail.CustomerDetailRepository;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访记录
 */

public class VisitRecordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 返回按钮
	 */
	private ImageButton backButton;
	
	/**
	 * 跳转到客户详情页面
	 */
	private Button detailsButton;

	private SlideListView listView;
	private VisitRecordAdapter adapter;
	/**
	 * Shared with the adapter; refreshRecords clears and refills this same list rather than
	 * replacing it, so the adapter keeps seeing it.
	 */
	private List<BaseMessage> records = new ArrayList<BaseMessage>();
	private String customerId;

	@Override
	protected void initViews() {
		listView = (SlideListView) findViewById(R.id.visitRecord_listView);
		backButton = (ImageButton) findViewById(R.id.visitRecord_imgBtn_back);
		backButton.setOnClickListener(this);
		detailsButton = (Button) findViewById(R.id.visitRecord_btn_details);
		detailsButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		customerId = getIntent().getStringExtra("id");

		adapter = new VisitRecordAdapter(this, records);
		listView.setAdapter(adapter);
		refreshRecords();
	}

	public void refreshRecords() {
		CustomerDetailRepository repository = new CustomerDetailRepository();
		List<BaseMessage> items = repository.findItems(customerId);
		// Clearing only after findItems returns keeps the old rows if the query throws.
		records.clear();
		records.addAll(items);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_visit_record);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.visitRecord_imgBtn_back:
			setResult(RESULT_OK);
			finish();
			break;

		// 客户详情
		case R.id.visitRecord_btn_details:
			Intent intent = new Intent(this, KeHuXiangQingActivity.class);
			intent.putExtra("id", customerId);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first event of a press; the event is still passed
		// to the superclass afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshRecords();
	}

}
