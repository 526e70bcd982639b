/*
 * Edits one family member of a customer, either a new record or an existing one, and writes it
 * through QiDianApplication.dbUtils. initListeners reads the customer id and an optional record id
 * from the intent; a record id switches to edit mode and prefills the rows. The name, phone and ID
 * card rows open editor screens whose results come back through onActivityResult and setFieldText,
 * while the gender, relation, birthday and insurance rows use dialogs. The complete button then
 * inserts or updates a record built from the row texts and closes with RESULT_OK.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.CustomerConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.ChoiceDialog;
import com.jaltelio.view.DateWheelDialog;

import java.util.UUID;

/**
 * 添加或修改客户的家系成员
 */
public class KeHuAddFamilyActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;// 返回
	private Button completeButton;// 完成

	private RelativeLayout nameRow;
	private RelativeLayout genderRow;
	private RelativeLayout phoneRow;
	private RelativeLayout relationRow;
	private RelativeLayout birthdayRow;
	private RelativeLayout idCardRow;
	private RelativeLayout socialInsuranceRow;
	private RelativeLayout supplementaryMedicalRow;
	private RelativeLayout commercialInsuranceRow;

	private TextView nameText;
	private TextView phoneText;

	/**
	 * Id of the record being edited, taken from the newId extra; null means a new member.
	 */
	private String newFamilyId;
	private String kehuId;
	/**
	 * Fresh UUID made in initListeners; saveNewFamily is its only reader, where it becomes the
	 * primary key.
	 */
	private String generatedId;

	private DateWheelDialog dateDialog; // 日期对话框
	ActionSheetDialog optionDialog; //操作选项dialog
	ChoiceDialog listDialog; //选择器列表choicedialog
	TextView genderText;
	TextView relationText;
	TextView birthdayText;
	private TextView idCardText;
	TextView socialInsuranceText;
	TextView medicalText;
	TextView commercialText;
	/**
	 * Set in initListeners from whether newFamilyId is present; it chooses update over insert when
	 * the complete button is pressed.
	 */
	private Boolean isEdit = false;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.kehu_add_family_imgBtn_back:
				// Closing without setResult leaves the caller with RESULT_CANCELED.
				finish();
				break;
			case R.id.kehu_add_family_btn_complete:// 完成，保存家系成员
				if (isEdit) {
					updateFamily();
				} else {
					saveNewFamily();
				}
				break;
			case R.id.kehu_add_family_rl_name:
				startEditor(KeHuAddfamilyNameActivity.class);
				break;
			case R.id.kehu_add_family_rl_gender:
				// The second argument tells FamilyFieldSelectListener which row was tapped: 1
				// gender, 2 social insurance, 3 supplementary medical, 4 commercial insurance.
				showListDialog(CustomerConstants.genders, 1);
				break;
			case R.id.kehu_add_family_rl_shouji:
				startEditor(KeHuAddfamilyPhoneActivity.class);
				break;
			case R.id.kehu_add_family_rl_guanxi:
				showOptionDialog(CustomerConstants.familyRelations);
				break;
			case R.id.kehu_add_family_rl_shengri:
				showDateDialog();
				break;
			case R.id.kehu_add_family_rl_shenfenzheng:
				startEditor(KeHuAddfamilyShenFenZhengActivity.class);
				break;
			case R.id.kehu_add_family_rl_shebao:
				showListDialog(CustomerConstants.yesNoFlags, 2);
				break;
			case R.id.kehu_add_family_rl_buchongyiliao:
				showListDialog(CustomerConstants.yesNoPairs, 3);
				break;
			case R.id.kehu_add_family_rl_shangyebaoxian:
				showListDialog(CustomerConstants.yesNoChoices, 4);
				break;
			default:
				break;
		}
	}
	/*
	 * 保存新增的家系成员信息
	 */
	private void saveNewFamily() {
		KeHuFamilyEntity keHuFamilyEntity = new KeHuFamilyEntity();
		// The generated UUID becomes the primary key, and kehuId ties the member to its customer.
		keHuFamilyEntity.setId(generatedId);
		keHuFamilyEntity.setKehuid(kehuId);
		String name = nameText.getText().toString().trim();
		String gender = genderText.getText().toString().trim();
		String phone = phoneText.getText().toString().trim();
		String relation = relationText.getText().toString().trim();
		String birthday = birthdayText.getText().toString().trim();
		String idCard = idCardText.getText().toString().trim();
		String socialInsurance = socialInsuranceText.getText().toString().trim();
		String medical = medicalText.getText().toString().trim();
		String commercial = commercialText.getText().toString().trim();
		// The name is the only required field. When it is empty a toast is shown and nothing is
		// saved, while every other field may be stored as an empty string.
		if (TextUtils.isEmpty(name)) {
			showToast("KeHuAddFamilyActivity", "请填写家庭成员姓名");
		} else {
			keHuFamilyEntity.setFamilyname(name);
			keHuFamilyEntity.setFamilyxingbie(gender);
			keHuFamilyEntity.setFamilyshouji(phone);
			keHuFamilyEntity.setFamilyguanxi(relation);
			keHuFamilyEntity.setFamilyshengri(birthday);
			keHuFamilyEntity.setFamilyshenfenzhenghao(idCard);
			keHuFamilyEntity.setFamilyshebao(socialInsurance);
			keHuFamilyEntity.setFamilybuchongyiliao(medical);
			keHuFamilyEntity.setFamilyshangyebaoxian(commercial);
			keHuFamilyEntity.setIsshow(true);
			// On DbException the trace is printed and the screen stays open with its input intact.
			try {
				QiDianApplication.dbUtils.save(keHuFamilyEntity);
				setResult(RESULT_OK);
				// RESULT_OK tells the opening screen that a record was written.
				showToast("KeHuAddFamilyActivity", "成功");
				finish();
			} catch (DbException e) {
				e.printStackTrace();
			}
			
		}
	}
	

	/*
	 * 保存修改的家系成员信息
	 */
	private void updateFamily() {
		// No field is required here; the row texts are written as they stand.
		KeHuFamilyEntity keHuFamilyEntity = new KeHuFamilyEntity(); 
		keHuFamilyEntity.setId(newFamilyId);
		keHuFamilyEntity.setKehuid(kehuId);
		String name = nameText.getText().toString().trim();
		String gender = genderText.getText().toString().trim();
		String phone = phoneText.getText().toString().trim();
		String relation = relationText.getText().toString().trim();
		String birthday = birthdayText.getText().toString().trim();
		String idCard = idCardText.getText().toString().trim();
		String socialInsurance = socialInsuranceText.getText().toString().trim();
		String medical = medicalText.getText().toString().trim();
		String commercial = commercialText.getText().toString().trim();
		keHuFamilyEntity.setFamilyname(name);
		keHuFamilyEntity.setFamilyxingbie(gender);
		keHuFamilyEntity.setFamilyshouji(phone);
		keHuFamilyEntity.setFamilyguanxi(relation);
		keHuFamilyEntity.setFamilyshengri(birthday);
		keHuFamilyEntity.setFamilyshenfenzhenghao(idCard);
		keHuFamilyEntity.setFamilyshebao(socialInsurance);
		keHuFamilyEntity.setFamilybuchongyiliao(medical);
		keHuFamilyEntity.setFamilyshangyebaoxian(commercial);
		keHuFamilyEntity.setIsshow(true);
		try {
			// Only the named columns are written, so kehuid and any other columns keep their
			// stored values; the row is matched by the id set above.
			QiDianApplication.dbUtils.update(
					keHuFamilyEntity,
					"familyname",
					"familyxingbie",
					"familyshouji",
					"familyguanxi",
					"familyshengri",
					"familyshenfenzhenghao",
					"familyshebao",
					"familybuchongyiliao",
					"familyshangyebaoxian",
					"isshow");
			setResult(RESULT_OK);
			showToast("KeHuAddFamilyActivity", "成功");
			finish();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initListeners() {
		generatedId = UUID.randomUUID().toString();// 生成ID
		
		kehuId = getIntent().getStringExtra("id");
		newFamilyId = getIntent().getStringExtra("newId");
		// The presence of the newId extra, not its content, decides the mode.
		if (newFamilyId == null) {
			isEdit = false;
		} else {
			isEdit = true;
			try {
				// Prefills the rows from the stored record. On DbException the screen closes, so its
				// empty rows are never saved over the record.
				KeHuFamilyEntity entity = QiDianApplication.dbUtils.findById(KeHuFamilyEntity.class, newFamilyId);
				// The TextViews must already be bound, so initViews has to run before this method.
				nameText.setText(entity.getFamilyname());
				genderText.setText(entity.getFamilyxingbie());
				phoneText.setText(entity.getFamilyshouji());
				relationText.setText(entity.getFamilyguanxi());
				birthdayText.setText(entity.getFamilyshengri());
				idCardText.setText(entity.getFamilyshenfenzhenghao());
				socialInsuranceText.setText(entity.getFamilyshebao());
				medicalText.setText(entity.getFamilybuchongyiliao());
				commercialText.setText(entity.getFamilyshangyebaoxian());
			} catch (DbException e) {
				e.printStackTrace();
				finish();
			}
		}
	}
	/*
	 * 根据子页面回传的类型设置对应文本
	 */
	private void setFieldText(String value, int type) {
		switch (type) {
		case 1:
			nameText.setText(value);
			break;
		case 2:
			phoneText.setText(value);
			break;
		case 4:
			birthdayText.setText(value);
			break;
		case 5:
			idCardText.setText(value);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.kehu_add_family_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.kehu_add_family_btn_complete);
		completeButton.setOnClickListener(this);
		
		nameRow = (RelativeLayout) findViewById(R.id.kehu_add_family_rl_name);
		nameRow.setOnClickListener(this);
		genderRow = (RelativeLayout) findViewById(R.id.kehu_add_family_rl_gender);
		genderRow.setOnClickListener(this);
		phoneRow = (RelativeLayout) findViewById(R.id.kehu_add_family_rl_shouji);
		phoneRow.setOnClickListener(this);
		relationRow = (RelativeLayout) findViewById(R.id.kehu_add_family_rl_guanxi);
		relationRow.setOnClickListener(this);
		birthdayRow = (RelativeLayout) findViewById(R.id.kehu_add_family_rl_shengri);
		birthdayRow.setOnClickListener(this);
		idCardRow = (RelativeLayout) findViewById(R.id.kehu_add_family_rl_shenfenzheng);
		idCardRow.setOnClickListener(this);
		socialInsuranceRow = (RelativeLayout) findViewById(R.id.kehu_add_family_rl_shebao);
		socialInsuranceRow.setOnClickListener(this);
		supplementaryMedicalRow = (RelativeLayout) findViewById(R.id.kehu_add_family_rl_buchongyiliao);
		supplementaryMedicalRow.setOnClickListener(this);
		commercialInsuranceRow = (RelativeLayout) findViewById(R.id.kehu_add_family_rl_shangyebaoxian);
		commercialInsuranceRow.setOnClickListener(this);
		
		nameText = (TextView) findViewById(R.id.kehu_add_family_txt_xingming);
		genderText = (TextView) findViewById(R.id.kehu_add_family_txt_xingbie);
		phoneText = (TextView) findViewById(R.id.kehu_add_family_txt_shouji);
		relationText = (TextView) findViewById(R.id.kehu_add_family_txt_guanxi);
		birthdayText = (TextView) findViewById(R.id.kehu_add_family_txt_shengri);
		idCardText = (TextView) findViewById(R.id.kehu_add_family_txt_shenfenzheng);
		socialInsuranceText = (TextView) findViewById(R.id.kehu_add_family_txt_shebao);
		medicalText = (TextView) findViewById(R.id.kehu_add_family_txt_buchongyiliao);
		commercialText = (TextView) findViewById(R.id.kehu_add_family_txt_shangyebaoxian);

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.activity_kehu_addfamily);
		
		// Created once here and reused by each showDateDialog call.
		dateDialog = new DateWheelDialog(context);
	}

	/*
	 * 启动家系成员修改activity
	 */
	private void startEditor(Class activityClass) {
		// Each editor gets the customer id and the record id so it can prefill from the stored
		// record; request code 1 is the only one onActivityResult accepts.
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("id", kehuId);
		intent.putExtra("newId", newFamilyId);
		startActivityForResult(intent, 1);
	}

	/*
	 * 显示二级选择框
	 */
	private void showListDialog(String[] options, int fieldType) {
		// A new ChoiceDialog and a new listener are built on each click, with the same options
		// array passed to both.
		listDialog = new ChoiceDialog(context, options, new FamilyFieldSelectListener(this, fieldType, options));
		listDialog.show();
	};
	/*
	 * 处理子页面传回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A back press in an editor gives RESULT_CANCELED with no data, so the row is left
		// unchanged and data is never read.
		if (resultCode == RESULT_OK && requestCode == 1) {
			String key = data.getStringExtra("key");
			int type = data.getIntExtra("type", 0);
			setFieldText(key, type);
		}
	}
	

	/**
	 * 显示底部上拉dialog菜单选择关系
	 */
	private void showOptionDialog(String[] options) {
		// The listener is attached after show() and is given this activity and the options.
		optionDialog = new ActionSheetDialog(this, options);
		optionDialog.show();
		optionDialog.setOnItemClickListener(new FamilySelectListener(this, options));
	};

	/*
	 * 弹出生日选择框
	 */
	private void showDateDialog() {
		dateDialog.show();
		// The listener is replaced on each show, on the one shared dateDialog.
		dateDialog.setListener(new FamilyBirthdayListener(this));
	}
}
