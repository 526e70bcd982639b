/*
 * Compound-interest calculator working in both directions over five text fields. readInputs parses
 * the fields into doubles, turning empty text into 0 and the rate percentage into a fraction.
 * calculateFinalValue applies principal × (1 + rate/n)^(years × n) and calculatePrincipal inverts
 * it, each writing its rounded result back into a field. Both read the values readInputs stored,
 * so it must run before them for current input.
 */
package com.jaltelio.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.jaltelio.BaseActivity;
import com.jaltelio.qdjournal.R;

public class FuLiJiSuanQiActivity extends BaseActivity implements
		View.OnClickListener {

	private RadioButton rbCapital;
	private RadioButton rbFuLi;
	
	EditText depositInput;
	EditText rateInput;
	EditText yearsInput;
	EditText timesInput;
	EditText finalInput;

	Button startButton;
	private ImageButton backButton;

	private double principal;
	private double rate;
	private double years;
	private double compoundTimes;
	private double finalValue;

	private String depositText;
	private String rateText;
	private String yearsText;
	private String timesText;
	private String finalText;

	/**
	 * One listener instance is shared by both radio buttons.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new CounterModeListener(
			this);

	@Override
	protected void initListeners() {
		// The result field is made non-focusable and grey so it shows output rather than taking
		// typing.
		finalInput.setFocusable(false);
		finalInput.setBackgroundColor(Color.parseColor("#E9E9E9"));
		rbFuLi.setChecked(true);
		double test =  Double.valueOf("123");
		
		System.out.println(test+">>>>>>>>>>>>>>>>>>>>>>>>>>!!!!!!!!!!!!");
	
	}

	@Override
	protected void initViews() {

		rbCapital = (RadioButton) findViewById(R.id.counter_rb_counterCapital);
		rbCapital.setOnCheckedChangeListener(checkedListener);
		rbFuLi = (RadioButton) findViewById(R.id.counter_rb_counterFuLi);
		rbFuLi.setOnCheckedChangeListener(checkedListener);
		depositInput = (EditText) findViewById(R.id.counter_edt_inputDepositCapital);
		rateInput = (EditText) findViewById(R.id.counter_edt_inputRate);
		yearsInput = (EditText) findViewById(R.id.counter_edt_inputAgeLimit);
		timesInput = (EditText) findViewById(R.id.counter_edt_inputFuLiNum);
		finalInput = (EditText) findViewById(R.id.counter_edt_FuliZhongZhi);
		startButton = (Button) findViewById(R.id.counter_btn_start);
		startButton.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.counter_imgbtn_back);
		backButton.setOnClickListener(this);


	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fulijisuanqi);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.counter_imgbtn_back:
			this.finish();
			break;
		}
	}

	/**
	 * Requires the final value, rate, years and compounding-count text, showing a toast for the
	 * first missing one. Example: final value 1104.49, rate 5%, 2 years, 4 times a year divides by
	 * 1.0125^8 ≈ 1.104486, giving about 1000.00.
	 */
	protected void calculatePrincipal() {
       
        if (finalText==null || "".equals(finalText)) {
			showToast("FuLiJiSuanQiActivity", "请输入复利终值");
			return ;
		}else if (rateText==null || "".equals(rateText)){
			showToast("FuLiJiSuanQiActivity", "请输入年利率比");
			return ;
		}else if (yearsText==null || "".equals(yearsText)){
			showToast("FuLiJiSuanQiActivity", "请输入存入年限");
			return ;
		}else if (timesText==null || "".equals(timesText)){
			showToast("FuLiJiSuanQiActivity", "请输入复利次数");
			return ;
		}
        
		principal = finalValue
				/ Math.pow(1 + rate / compoundTimes, years * compoundTimes);
        // Rounds to cents before display.
        double i=Math.round(principal*100)/100.0;
		depositInput.setText(i + "");
	}

	/**
	 * Requires the principal, rate, years and compounding-count text. Example: principal 1000,
	 * rate "5" (0.05), 2 years, 4 times a year gives 1000 × 1.0125^8 ≈ 1104.4861.
	 */
	protected void calculateFinalValue() {
      
        if (depositText==null || "".equals(depositText)) {
			showToast("FuLiJiSuanQiActivity", "请输入存入本金");
			return ;
		}else if (rateText==null || "".equals(rateText)){
			showToast("FuLiJiSuanQiActivity", "请输入年利率比");
			return ;
		}else if (yearsText==null || "".equals(yearsText)){
			showToast("FuLiJiSuanQiActivity", "请输入存入年限");
			return ;
		}else if (timesText==null || "".equals(timesText)){
			showToast("FuLiJiSuanQiActivity", "请输入复利次数");
			return;
		}
       
		finalValue = principal
				* Math.pow(1 + rate / compoundTimes, years * compoundTimes);
        
        // Rounds to four decimals: 1104.48613 becomes 11044861 and then 1104.4861.
        double j=Math.round(finalValue*10000);
        double i=j/10000;
		finalInput.setText(i + "");
	}

	/**
	 * Empty fields become 0 while the raw text is kept for the checks in the calculate methods;
	 * the rate is entered as a percentage, so "5" becomes 0.05. Text that is not a number makes
	 * Double.valueOf throw NumberFormatException.
	 */
	final void readInputs() {
		depositText = depositInput.getText().toString();
		if ("".equals( depositText) 
				|| depositText == null) {
			principal = 0;
		} else {
			principal = Double.valueOf(depositText);
		}
		rateText = rateInput.getText().toString();
		if ("".equals( rateText)|| rateText == null) {
			rate = 0;
		} else {
			rate = Double.valueOf(rateText) / 100;
		}
		yearsText = yearsInput.getText().toString();
		if ("".equals( yearsText)|| rateText == null) {
			years = 0;
		} else {
			years = Double.valueOf(yearsText);
		}
		timesText = timesInput.getText().toString();
		if ("".equals( timesText)|| timesText == null) {
			compoundTimes = 0;
		} else {
			compoundTimes = Double.valueOf(timesText);
		}
		finalText = finalInput.getText().toString();
		if ("".equals( finalText)|| finalText == null) {
			finalValue = 0;
		} else {
			finalValue = Double.valueOf(finalText);
		}
	}
}
