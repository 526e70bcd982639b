/*
 * Shows the help screen from the help layout; initView gives the back icon a BackClickListener
 * built with this activity, and initData has nothing to load.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.widget.ImageButton;

import com.jaltelio.BaseActivity;
import com.jaltelio.qdjournal.R;

/**
 * 帮助
 * 
 */
public class HelpActivity extends BaseActivity {

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.help);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		((ImageButton) findViewById(R.id.back_icon))
				.setOnClickListener(new BackClickListener(HelpActivity.this));
	}

}
