/*
 * Edits a customer's existing policy: the insurer name, policy type and yearly fee, all kept as
 * text in the local KeHuXiangQingEntity record. initListeners reads the "id" extra, loads the
 * record and fills the three fields that initViews found, with the cursor at the end of each.
 * Complete requires all three to be non-blank, checking company, type and fee in that order. It
 * writes only those three columns and returns RESULT_OK.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;

/**
 * 客户资料-已有保单
 * 
 */
public class KeHuYiYouBaoDanActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private EditText companyEdit;
	private EditText typeEdit;
	private EditText feeEdit;
	private Button completeButton;
	/**
	 * Record key read from the "id" extra in initListeners and used again when saving.
	 */
	private String customerId;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehu_yiyoubaodan);
	}

	@Override
	protected void initListeners() {
		Intent intent=getIntent();
		customerId=intent.getStringExtra("id");
		try{
			KeHuXiangQingEntity entity = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, customerId);
			companyEdit.setText(entity.getBaodanming());
			Editable ea = companyEdit.getText();
			companyEdit.setSelection(ea.length());
			typeEdit.setText(entity.getBaodantype());
			Editable eb = typeEdit.getText();
			typeEdit.setSelection(eb.length());
			// The fee is stored and shown as text and is never parsed as a number.
			feeEdit.setText(entity.getBaodanfei());
			Editable ef = feeEdit.getText();
			feeEdit.setSelection(ef.length());
		}catch(DbException e){
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_yiyoubaodan_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_yiyoubaodan_btn_complete);
		completeButton.setOnClickListener(this);
		companyEdit =(EditText) findViewById(R.id.kehu_yiyoubaodan_edt_baoxiangongsi);
		typeEdit=(EditText) findViewById(R.id.kehu_yiyoubaodan_edt_leixing);
		feeEdit=(EditText) findViewById(R.id.kehu_yiyoubaodan_edt_jinE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehu_yiyoubaodan_imgBtn_back:
			finish();
			break;
		case R.id.kehu_yiyoubaodan_btn_complete:
			String company=companyEdit.getText().toString().trim();
			String type=typeEdit.getText().toString().trim();
			String fee=feeEdit.getText().toString().trim();
			// The nested checks report only the first blank field, so an empty company hides a
			// missing type or fee.
			if(company!=null&&!"".equals(company)){
				if(type != null && !"".equals(type)){
					if(fee != null && !"".equals(fee)){
						// A new entity with just the id and the three values is enough, because
						// update is limited to the baodanming, baodantype and baodanfei columns.
						KeHuXiangQingEntity entity = new KeHuXiangQingEntity();
						entity.setId(customerId);
						entity.setBaodanming(company);
						entity.setBaodantype(type);
						entity.setBaodanfei(fee);
						try{
							QiDianApplication.dbUtils.update(entity, "baodanming","baodantype","baodanfei");
							showToast("KeHuYiYouBaoDanActivity", "添加成功");
							setResult(RESULT_OK);
							finish();
						}catch(DbException e){
							e.printStackTrace();
							// On failure the screen stays open and the entered text is kept.
							showToast("KeHuYiYouBaoDanActivity", "保存失败");
						}
						
					}else{
						showToast("KeHuYiYouBaoDanActivity", "请填写年缴费金额");
					}
				}else{
					showToast("KeHuYiYouBaoDanActivity", "请填写保险类型");
				}
			}else{
				showToast("KeHuYiYouBaoDanActivity", "请填写保险公司");
			}
			
			break;
		default:
			break;
		}
	}

}
