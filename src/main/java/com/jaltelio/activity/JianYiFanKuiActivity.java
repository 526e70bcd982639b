/*
 * Lets the current user send feedback and lists that user's earlier feedback. initView looks up
 * the widgets, and initData then binds a FeedbackAdapter over the feedbacks list and starts the
 * fetch, so initView has to run first. Submitting sends the trimmed text with the user id and
 * clears the input. Blank text only shows a toast.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.adapter.FeedbackAdapter;
import com.jaltelio.http.ApiRequest;
import com.jaltelio.entitys.beans.JianYiFanKuiBean;
import com.jaltelio.qdjournal.R;

import java.util.ArrayList;
import java.util.List;

// 建议反馈
public class JianYiFanKuiActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private ListView listView;
	EditText infoEdit;
	FeedbackAdapter adapter;
	Button submitButton;
	/**
	 * Backing list handed to the adapter in initData, so the adapter and this activity work on the
	 * same list object.
	 */
	List<JianYiFanKuiBean> feedbacks = new ArrayList<JianYiFanKuiBean>();
	
	final void refreshList() {
		fetchFeedbacks();
	}

	private void fetchFeedbacks() {
		// 获取当前用户的反馈列表
		ApiRequest ar = new FeedbackListRequest(this, this, "tousu/listforuId.ph?");
		ar.setShowProgress(false);
		ar.addParam("uId", QiDianApplication.currentPerson.getUid());
		ar.send();
	}
	/**
	 * 提交反馈
	 */
	private void submitFeedback() {
		ApiRequest ar = new FeedbackSubmitRequest(this, this, "tousu/addTousu.ph?");
		String uid = QiDianApplication.currentPerson.getUid();
		// The text is trimmed, so leading or trailing spaces are not sent.
		String info = infoEdit.getText().toString().trim();
		ar.addParam("uId", uid);
		ar.addParam("tsInfo", info);
		ar.send();
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_jianyifankui);
		// 进入页面时隐藏软键盘
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void initData() {
		adapter = new FeedbackAdapter(context, feedbacks);
		listView.setAdapter(adapter);
		refreshList();
	}

	@Override
	protected void initView() {
		backButton = (ImageButton) findViewById(R.id.jianyifankui_imgbtn_back);
		backButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.jianyifankui_btn_submit);
		submitButton.setOnClickListener(this);
		infoEdit = (EditText) findViewById(R.id.jianyifankui_edt_info);
		listView = (ListView) findViewById(R.id.jianyifankui_listView1);
		
		infoEdit.addTextChangedListener(new InfoTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jianyifankui_imgbtn_back:
			finish();
			break;
		case R.id.jianyifankui_btn_submit:
			if (infoEdit != null && !"".equals(infoEdit.getText().toString().trim())) {
				submitFeedback();
				// The input is cleared as soon as send is called, before any reply is known.
				infoEdit.setText("");
			}else{
				showToast("JianYiFanKuiActivity", "内容不能为空");
			}
			
			break;
		default:
			break;
		}
	}
}
