/*
 * Help screen that sets its layout, lets the back button close it, and in initListeners sends a
 * request to appQuestion/select.ph through HelpQuestionCallback, passing this activity. The
 * question list, content TextView and HelpHandler are held as activity fields rather than being
 * filled here.
 */
package com.jaltelio.activity2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaltelio.BaseActivity;
import com.jaltelio.entitys.beans.QuestionBean;
import com.jaltelio.qdjournal.R;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

	private final int listRequestCode = 1000, saveRequestCode = 1001;
	private List<QuestionBean> questions = new ArrayList<QuestionBean>();
	final String logTag = this.getClass().getSimpleName();
	TextView contentText;
	Handler handler = new HelpHandler(this);
	private ImageButton backButton;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hlpe_imgbtn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListeners() {
		// Runs after initViews in the base class order, so contentText is already looked up when
		// the request is sent.
		new HelpQuestionCallback(this, this, "appQuestion/select.ph").send();
	}

	@Override
	protected void initViews() {
		 contentText = (TextView) findViewById(R.id.help_txt_tzcontent);
		 backButton = (ImageButton) findViewById(R.id.hlpe_imgbtn_back);
		 backButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_help);
	}
}
