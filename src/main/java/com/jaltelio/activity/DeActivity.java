/*
 * Shows the de layout with no views or listeners wired; abc, shaped as an XML onClick handler
 * taking a View, closes the screen.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.view.View;

import com.jaltelio.BaseActivity;
import com.jaltelio.qdjournal.R;

public class DeActivity extends BaseActivity {

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.de);
	}

	public void abc(View v){
		finish();

	}
}
