/*
 * Creates a new customer from a name and an optional phone number, then hands the new customer's
 * name and id back to the screen that opened it. Tapping complete calls saveCustomer, which writes
 * a customer row and, when a phone was typed, a linked phone row through
 * QiDianApplication.dbUtils. Only a successful save sets RESULT_OK with "name" and "id" extras and
 * finishes the screen. The customerId and customerStored fields persist between taps, so a retry
 * after a failed phone save reuses the stored customer.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.CustomerConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.PinyinUtils;
import com.jaltelio.util.TextUtil;

import java.util.Date;
import java.util.UUID;

/**
 * 
 * useInfo: 新建客户，简版添加客户信息
 */
public class NewCustomerActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageButton backButton;
	private Button completeButton;
	private EditText nameEdit;
	private EditText phoneEdit;
	
	/**
	 * Empty until the first save attempt; it is the value returned to the caller as the "id" extra
	 * and the kehuid of the phone row.
	 */
	private String customerId = "";
	/** True once the customer row is stored, so a retry only stores the phone row. */
	private boolean customerStored = false;
	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initViews() {
		// findViewById needs the layout that initData sets, so initData has to run before this
		// method.
		backButton = (ImageButton) findViewById(R.id.add_new_custorm_imgbtn_back);
		backButton.setOnClickListener(this);
		
		completeButton = (Button) findViewById(R.id.new_custormer_btn_complete);
		completeButton.setOnClickListener(this);
		
		nameEdit = (EditText) findViewById(R.id.new_custormer_name_edit_view);
		phoneEdit = (EditText) findViewById(R.id.new_custormer_phone_edit_view);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_new_custormer_view);
	}

	@Override
	public void onClick(View v) {
		// Only the complete and back buttons are registered with this listener.
		switch (v.getId()) {
		case R.id.new_custormer_btn_complete:
			if(nameEdit.getText().toString() == null || "".equals(nameEdit.getText().toString())){
				showToast("NewCustomerActivity","请输入客户姓名");
			} else if (saveCustomer()) {  
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); 
				Intent result = new Intent();
				result.putExtra("name", nameEdit.getText().toString());
				result.putExtra("id", customerId);
				setResult(RESULT_OK, result);
				finish();
			}
			
			// Runs on every complete tap, whether or not the save worked, hiding the keyboard from
			// both fields.
			InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(nameEdit.getWindowToken(),
    		        InputMethodManager.HIDE_NOT_ALWAYS);
    		
    		imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(),
    		        InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.add_new_custorm_imgbtn_back:
			// Back leaves without calling setResult, so the caller gets RESULT_CANCELED and no
			// extras.
			InputMethodManager imm1=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    		imm1.hideSoftInputFromWindow(nameEdit.getWindowToken(),
    		        InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Builds a customer with a new random UUID, the default visit interval and the 未分类 tag, then
	 * stores it, plus a linked phone row when a phone was typed. Returns false on an empty name or
	 * a DbException. customerId is overwritten on every call until the customer row is stored.
	 */
	private Boolean saveCustomer() {
		Boolean result;
		Log.i("NewCustomerActivity", "nameStr.getText().toString()= " +nameEdit.getText().toString());
		
		if ("".equals(nameEdit.getText().toString())) {
			Toast.makeText(context, "请输入客户姓名", Toast.LENGTH_SHORT).show();
			result = false;
		}else {
		
			//保存客户和电话
			KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
			// On a retry after the customer row was already stored, the old id is kept so the
			// phone row links to that row. For example, the first tap stores customer X and then
			// the phone save throws; the next tap keeps X, skips the customer save and stores the
			// phone with kehuid X.
			if (!customerStored)
				customerId = "" + UUID.randomUUID();
	        customer.setId(customerId);
	        customer.setName(nameEdit.getText().toString());
	        customer.setAdddate(new Date());

		    // The phone is kept both on the customer row and, below, as a separate phone row.
		    customer.setPhone(phoneEdit.getText().toString());
	        customer.setNamepin(PinyinUtils.toPinyin(nameEdit.getText().toString()));
	        
	        // Uses entry 3 of CustomerConstants.visitIntervals, so that array needs at least four
	        // entries.
	        customer.setVisittime(CustomerConstants.visitIntervals[3]);
	        customer.setTag("未分类");
	        customer.setZidingyi(PinyinUtils.toPinyin("未分类"));
	        
	        // Always created, but its fields are only filled when a phone was typed; with no
	        // phone, the check at the save step skips it.
	        KehuPhoneEntity clientPhone = new KehuPhoneEntity();
	        if(TextUtil.isNotEmpty(phoneEdit.getText().toString())){
	        	// A new phone id is made on every call, including retries.
	        	clientPhone.setId(""+UUID.randomUUID());
	        	clientPhone.setKehuid(customerId);
	        	clientPhone.setPhone(phoneEdit.getText().toString());
	        }
	        	
	        try {
				if (!customerStored) {
					QiDianApplication.dbUtils.save(customer);
					// Set only after save returns without throwing, so a failed customer save
					// leaves the flag false and the next tap makes a fresh id.
					customerStored = true;
				}
				if(TextUtil.isNotEmpty(clientPhone.getPhone()))
					QiDianApplication.dbUtils.save(clientPhone);
				result = true;
			} catch (DbException e) {
				e.printStackTrace();
				// Any DbException, from either save, is shown as a toast and reported as failure.
				Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
				result = false;
			}
		}
		return result;
	}

}
