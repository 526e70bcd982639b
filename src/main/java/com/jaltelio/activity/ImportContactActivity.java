/*
 * Shows a list of contacts to import, with a select-all checkbox. initData sets the layout, and
 * initViews binds the list, the back button and the checkbox. initListeners opens a progress
 * dialog, empties the contact list and starts LoadContactsTask. The static contactsChecked flag
 * mirrors the checkbox while this screen is in front and is reset to true on pause.
 */
package com.jaltelio.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;

import com.jaltelio.BaseActivity;
import com.jaltelio.adapter.ImportContactAdapter;
import com.jaltelio.entitys.beans.ImportData;
import com.jaltelio.qdjournal.R;

import java.util.ArrayList;
import java.util.List;

public class ImportContactActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
	ListView listView;
	private ImageButton backButton;
	private CheckBox statusCheckBox; //全选导入联系人
	private ProgressDialog progressDialog2;

	ImportContactAdapter adapter;
	/**
	 * Emptied in initListeners before each load, so a repeated load does not keep stale entries.
	 */
	List<ImportData> contacts = new ArrayList<ImportData>();
	Handler handler = new ImportContactHandler(this);
	/**
	 * Static, so it outlives this instance and can be read without a reference to it.
	 */
	public static boolean contactsChecked = true; //选中导入的联系人
	
	@Override
	protected void initListeners() {
		showProgressDialog(); //加载读取联系人
		contacts.clear();
		loadContacts();
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.import_list);
		
		backButton = (ImageButton) findViewById(R.id.import_imgBtn_back);
		statusCheckBox = (CheckBox) findViewById(R.id.import_check_status);
		statusCheckBox.setChecked(true);
		statusCheckBox.setOnCheckedChangeListener(this);

		backButton.setOnClickListener(new ImportContactCloseListener(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_import_contacts);
	}
	
	/*
	 * 加载手机联系人
	 */
	private void loadContacts(){
		new LoadContactsTask(this).execute();
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		// Refreshes the list only on a real change. For example, with the flag true and the box
		// unchecked, isChecked is false, so the adapter redraws and the flag becomes false.
		if (contactsChecked != isChecked) {
			adapter.notifyDataSetChanged();
		}
		contactsChecked = isChecked;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		contactsChecked = true;		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Back on this screen, the flag follows its checkbox again.
		contactsChecked = statusCheckBox.isChecked();
	}
	
	/*
	 * 加载联系人进度条
	 */
	private void showProgressDialog() {
		progressDialog2 = ProgressDialog.show(context, "", "正在读取联系人，请稍候...", true);
	}
	/*
	 * 关闭进度条
	 */
	final void dismissProgressDialog() {
		if (progressDialog2.isShowing()) {
			progressDialog2.dismiss();
		}
	}

}
