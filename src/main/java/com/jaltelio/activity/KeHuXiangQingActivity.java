/*
 * Builds the row list for one customer from CustomerDetailImpl.getClientItems, keyed by the "id"
 * intent extra, and routes taps to editor screens or in-place dialogs. initData sets the layout
 * and builds the date dialog, and initViews finds the list. initListeners creates the adapter over
 * the items list before the first refreshList, because refreshList notifies that adapter.
 * Activities get the customer key as an extra, plus a row-specific id where needed. Option and
 * choice dialogs get their option array and the column name they edit, and findMissingOptions
 * narrows the qianzaixuqiu options to those not yet stored.
 */
package com.jaltelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.CustomerConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.CardMessage;
import com.jaltelio.activity.message.FileMessage;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity.message.TextMessage;
import com.jaltelio.activity2.BaodanAddActivity;
import com.jaltelio.activity2.ClientPhoneActivity;
import com.jaltelio.activity2.ClientTagActivity;
import com.jaltelio.activity2.KeHuNameActivity;
import com.jaltelio.activity2.VisitAddressActivity;
import com.jaltelio.adapter.KehuInfoAdapter;
import com.jaltelio.customer.detail.CustomerDetailImpl;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.ChoiceDialog;
import com.jaltelio.view.DateWheelDialog;
import com.jaltelio.view.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer detail list. Each row is a BaseMessage, and tapping a CardMessage opens the editor or
 * dialog matched by its name. Editors run with request code 1, so a RESULT_OK return reloads the
 * list.
 */
public class KeHuXiangQingActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private SlideListView listView;
	private KehuInfoAdapter adapter;
	private ImageView backImage;
	/**
	 * Set from the "id" extra in initListeners and handed to every editor, as "id" except the tag
	 * editor, which receives it as "uId".
	 */
	String customerId;
	/**
	 * Built once in initData and reused for every birthday tap. optionDialog and choiceDialog are
	 * instead rebuilt on each show.
	 */
	private DateWheelDialog dateDialog;
	ActionSheetDialog optionDialog;
	ChoiceDialog choiceDialog;

	/**
	 * The adapter keeps this same list instance, so refreshList changes it in place rather than
	 * assigning a new list.
	 */
	List<BaseMessage> items = new ArrayList<>();

	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.keHuXiangQing_imgv_back:
			finish();
			break;
		}
	}

	@Override
	protected void initListeners() {
		customerId = getIntent().getStringExtra("id");
		Log.d("KeHuXiangQingActivity", "id==============" + customerId);
		// The adapter must exist before refreshList runs, since refreshList calls
		// notifyDataSetChanged on it.
		adapter = new KehuInfoAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		Log.d("KeHuXiangQingActivity", "KeHuXiangQingActivity222222222222222222222");
		refreshList();
		// Without a logged-in person, a toast says that data is only kept safe from loss after
		// logging in.
		if(QiDianApplication.currentPerson == null){
			showToast("KeHuXiangQingActivity", "登录后才能保证资料不会丢失");
		}
	}

	@Override
	protected void initViews() {
		listView = (SlideListView) findViewById(R.id.kehu_listView);
		backImage = (ImageView) findViewById(R.id.keHuXiangQing_imgv_back);
		backImage.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kehuxiangqing);
		// Created here with the context so it is ready before any tap can show it.
		dateDialog = new DateWheelDialog(context);
	}

	public void refreshList() {
		// This local list shadows the field; the copy into this.items below is what the adapter
		// sees.
		List<BaseMessage> items = new CustomerDetailImpl()
				.getClientItems(customerId);
		this.items.clear();
		this.items.addAll(items);
		Log.d("KeHuXiangQingActivity", "KeHuXiangQingActivity1111111111111111111");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BaseMessage message2 = (BaseMessage) parent.getItemAtPosition(position);
		// The name tests below form several separate if chains: contact, categories, assessments,
		// personal, company, family and finance. Each chain is checked on its own, so a tap runs
		// every chain whose name matches.
		if (message2 instanceof CardMessage ) {
			CardMessage cardMessage = (CardMessage) message2;
			if ("客户姓名".equals(cardMessage.getName())) {
				openActivity(KeHuNameActivity.class);
			}
			if ("电话号码".equals(cardMessage.getName())) {
				// The phone editor also needs the row's address as "phoneid", so it builds its own
				// intent instead of using openActivity. Request code 1 still makes its result
				// reload the list.
				Intent intent = new Intent(this, ClientPhoneActivity.class);
				intent.putExtra("id", customerId);
				intent.putExtra("phoneid", cardMessage.getAddress());
				startActivityForResult(intent, 1);
			}
			if (cardMessage.getName().equals(CustomerConstants.customerCategories[0])) {
				dateDialog.show();
				// The birthday listener is attached after show and receives this activity.
				dateDialog.setListener(new CustomerBirthdayListener(this));
			}
			else if (cardMessage.getName().equals(CustomerConstants.customerCategories[1])) {
				openActivity(VisitAddressActivity.class);
			} else if (cardMessage.getName().equals(CustomerConstants.customerCategories[2])) {
				showOptionDialog(CustomerConstants.visitIntervals, "visittime");
			} else if (cardMessage.getName().equals(CustomerConstants.customerCategories[3])) {
				showChoiceDialog(CustomerConstants.leadSources, "customersource");
			} else if (cardMessage.getName().equals(CustomerConstants.customerCategories[4])) {
				try {
					// The current tag is read from the database and passed as "tag". If findById
					// throws, the tag editor is not opened.
					KeHuXiangQingEntity tmpKeHuXiangQingEntity = QiDianApplication.dbUtils
							.findById(KeHuXiangQingEntity.class, customerId);
					Intent intent = new Intent(this, ClientTagActivity.class);
					intent.putExtra("uId", customerId);
					intent.putExtra("tag", tmpKeHuXiangQingEntity.getTag());
				startActivityForResult(intent, 1);
				} catch (DbException e) {
					e.printStackTrace();
				}
			} else if ("保单续期提醒".equals(cardMessage.getName())) {
				Intent intent = new Intent(this, BaodanAddActivity.class);
				intent.putExtra("id", customerId);
				// The policy editor is told which policy via the row's title.
				intent.putExtra("baodanID", cardMessage.getTitle());
				startActivityForResult(intent, 1);
			}
			

			if (cardMessage.getName().equals(CustomerConstants.clientAssessments[0])) {
				// Only insurance types not already in the stored qianzaixuqiu value are offered.
				// When none remain, a toast says all have been added instead of showing an empty
				// dialog.
				String[] qianzaixuqiu = findMissingOptions();
				if(qianzaixuqiu.length>0){
					showOptionDialog(qianzaixuqiu, "qianzaixuqiu");
				}
				else{
					showToast("KeHuXiangQingActivity", "已全部添加");
				}			
			}
			else if (cardMessage.getName().equals(CustomerConstants.clientAssessments[1])) {
				showOptionDialog(CustomerConstants.attitudeOptions, "baoxianguannian");
				
			}
			else if (cardMessage.getName().equals(CustomerConstants.clientAssessments[2])) {
				// A fixed two-item choice saved to the iszengyuan column.
				showChoiceDialog(new String[] {"是", "否" }, "iszengyuan");
			}
			else if (cardMessage.getName().equals(CustomerConstants.clientAssessments[3])) {
				// A fixed A, B or C choice saved to customlevel.
				showChoiceDialog(new String[] {"A", "B", "C" }, "customlevel");	
				
			}
			if (cardMessage.getName().equals(CustomerConstants.personalInfoFields[0])) {
				openActivity(KeHuShenFenZhengActivity.class);
			}
			else if (cardMessage.getName().equals(CustomerConstants.personalInfoFields[1])) {
				openActivity(KeHuEMailActivity.class);
			}
			else if (cardMessage.getName().equals(CustomerConstants.personalInfoFields[2])) {
				openActivity(KeHuJiGuanActivity.class);
			}
			else if (cardMessage.getName().equals(CustomerConstants.personalInfoFields[3])) {
				showOptionDialog(CustomerConstants.bloodTypes, "bloodtype");
			}
			else if (cardMessage.getName().equals(CustomerConstants.personalInfoFields[4])) {
				showChoiceDialog(CustomerConstants.healthOptions, "ishealth");				
			}
			if (cardMessage.getName().equals(CustomerConstants.companyInfoFields[0])) {
				openActivity(KeHuGongSiMingChengActivity.class);
			}
			else if (cardMessage.getName().equals(CustomerConstants.companyInfoFields[1])) {
				openActivity(KeHuGongSiDiZhiActivity.class);
			}
			else if (cardMessage.getName().equals(CustomerConstants.companyInfoFields[2])) {
				showOptionDialog(CustomerConstants.occupationOptions, "occupation");
			}
			else if (cardMessage.getName().equals(CustomerConstants.companyInfoFields[3])) {
				showOptionDialog(CustomerConstants.incomeRanges, "annualincome");
			}
			else if (cardMessage.getName().equals(CustomerConstants.companyInfoFields[4])) {
				showChoiceDialog(CustomerConstants.yesNoFlags, "socialsecurity");				
			}
			else if (cardMessage.getName().equals(CustomerConstants.companyInfoFields[5])) {
				showChoiceDialog(CustomerConstants.yesNoPairs, "medicaltreatment");				
			}

			if ("家庭住址".equals(cardMessage.getName())) {
				openActivity(KeHuFamilyAddressActivity.class);
			} else if ("家庭成员".equals(cardMessage.getName())) {
				Intent intent = new Intent(context, KeHuAddFamilyActivity.class);
				intent.putExtra("id", customerId);
				// The row's company value identifies which family member to edit, passed as
				// "newId".
				intent.putExtra("newId", cardMessage.getCompany());
				startActivityForResult(intent, 1);
			}

			if (cardMessage.getName().equals(CustomerConstants.financeTypes[0])) {
				showChoiceDialog(CustomerConstants.riskTypes, "licaitype");
			}
			else if (cardMessage.getName().equals(CustomerConstants.financeTypes[1])) {
				openActivity(KeHuYinHangZhangHaoActivity.class);
			}
			else if (cardMessage.getName().equals(CustomerConstants.financeTypes[2])) {
				openActivity(KeHuKaiHuJuanShangActivity.class);
			}
			else if (cardMessage.getName().equals(CustomerConstants.financeTypes[3])) {
				openActivity(KeHuKaiHuXinTuoActivity.class);
			}
			
		} else if (message2 instanceof FileMessage) {
			// FileMessage rows open the family-member editor with only the customer "id" and no
			// "newId".
			openActivity(KeHuAddFamilyActivity.class);
		}  
		else if (message2 instanceof TextMessage) {
			// TextMessage rows match on their content rather than a name, and open the phone or
			// policy editor with only the customer id.
			TextMessage textMessage = (TextMessage) message2;
			if ("电话号码".equals(textMessage.getContent())) {
				openActivity(ClientPhoneActivity.class);
			} else if ("保单续期提醒".equals(textMessage.getContent())) {
				openActivity(BaodanAddActivity.class);
			}
		}
	}
	/**
	 * Builds a new ActionSheetDialog on each call and keeps it in optionDialog. The options array
	 * and the column name go to CustomerOptionListener, which receives the chosen item.
	 */
	private void showOptionDialog(String[] options, String columnName) {
		optionDialog = new ActionSheetDialog(this, options);
		optionDialog.show();
		optionDialog.setOnItemClickListener(new CustomerOptionListener(this, options, columnName));
	}
	
	/**
	 * The ChoiceDialog gets its CustomerSourceListener at construction, with the same options
	 * array and column name.
	 */
	private void showChoiceDialog(String[] options, String columnName){
		choiceDialog = new ChoiceDialog(context, options, new CustomerSourceListener(this, options, columnName)); 
		choiceDialog.show();
	}
	void openActivity(Class cls){
		// Every editor launched here reads customerId from the "id" extra. Request code 1 ties its
		// result to onActivityResult.
		Intent intent = new Intent(context, cls);
		intent.putExtra("id", customerId);
		startActivityForResult(intent, 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An editor closed with back calls finish without setResult, so it returns RESULT_CANCELED
		// and the list is left as it was.
		if (resultCode == Activity.RESULT_OK) {
			if(requestCode == 1){
				refreshList();
				Log.d("KeHuXiangQingActivity", "KeHuXiangQingActivity!@!@!@!@!@!@");
			}			
		}
	}
	
	// Insurance types not yet contained in the customer's "-"-separated qianzaixuqiu value
	private String[] findMissingOptions(){
		// Example: with insurance types [A, B, C] and stored "A-C", split gives [A, C]. A and C
		// each find a match, B finds none, so the result is [B].
		List<String> missingList = new ArrayList<>();
		try {
			KeHuXiangQingEntity tmpKeHuXiangQingEntity = QiDianApplication.dbUtils
					.findById(KeHuXiangQingEntity.class, customerId);
			// A null value means nothing has been chosen yet, so the full constant array itself is
			// returned.
			if(tmpKeHuXiangQingEntity.getQianzaixuqiu()==null){
				return CustomerConstants.insuranceTypes;
			}
			// Splitting an empty string yields one empty element, so an empty stored value matches
			// no type and every type is returned.
			String[] messageArray = tmpKeHuXiangQingEntity.getQianzaixuqiu().split("-");
			String[] insuranceTypes = CustomerConstants.insuranceTypes;
			
			// flag ends true only when the inner loop hits a match and breaks; each non-matching
			// element sets it false. Since split always yields at least one element, flag is
			// recomputed for every type.
			Boolean flag = false;
			for(int i=0; i<insuranceTypes.length; i++){
				for(int j=0; j<messageArray.length; j++){
					if(insuranceTypes[i].equals(messageArray[j])){
						flag = true;
						break;
					}
					else{
						flag = false;
					}
				}
				if(flag == false){
					missingList.add(insuranceTypes[i]);
					}
			}
			
		} catch (DbException e) {
			e.printStackTrace();
		}
		// The array is built from whatever missingList holds, which is empty if the lookup threw.
		String[] missingArray = new String[missingList.size()];
		for(int k =0; k< missingList.size(); k++){
			missingArray[k] = missingList.get(k);
		}
		return missingArray;
	}
}
