/*
 * Lets the user pick a customer from an expandable, pinyin-grouped list of every customer, with a
 * letter sidebar and a name-prefix search. Despite their names, searchResults holds the full table
 * for CustomerPinyinAdapter, and customers holds the search hits for CustomerNameAdapter. The
 * search watcher, item clicks, child clicks, the back button and the sidebar are handled by
 * separate listener classes, each given this activity. initListeners uses views found in
 * initViews, so initViews must run first.
 */
package com.jaltelio.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.adapter.CustomerPinyinAdapter;
import com.jaltelio.adapter2.CustomerNameAdapter;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.pinyinview.PinYinAssortView;

import java.util.ArrayList;
import java.util.List;

public class SelectedCustomerActivity extends BaseActivity implements View.OnClickListener {
	
	ExpandableListView expandableList;
    CustomerPinyinAdapter customerAdapter;
    private PinYinAssortView assortView;
    private ImageView backImage;
    
    RelativeLayout listLayout;
    ListView searchListView;
    private CustomerNameAdapter searchAdapter;
    private EditText searchEdit;
    
    ImageView clearImage;
	
	private List<KeHuXiangQingEntity> customers = new ArrayList<KeHuXiangQingEntity>();
    private List<KeHuXiangQingEntity> searchResults = new ArrayList<KeHuXiangQingEntity>();

	@Override
	protected void initListeners() {
        try {
			// Replaces the initial empty list with every customer row; on DbException the empty
			// list stays and the grouped list shows nothing.
			searchResults = QiDianApplication.dbUtils.findAll(KeHuXiangQingEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
        // The adapter is built after the reassignment above, so it holds the loaded list.
        customerAdapter = new CustomerPinyinAdapter(this, searchResults);
        expandableList.setAdapter(customerAdapter);
    	// All groups start expanded.
    	int groupCount = customerAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
        	expandableList.expandGroup(i);
        }
        assortView.setOnTouchAssortListener(new SelectedCustomerLetterListener(this));
        // Shares the customers list, which searchCustomers refills in place.
        searchAdapter = new CustomerNameAdapter(this, 0, customers);
        searchListView.setAdapter(searchAdapter);
        
        searchListView.setOnItemClickListener(new SelectedCustomerSearchItemClickListener(this));
	}

	@Override
	protected void initViews() {
		backImage = (ImageView) findViewById(R.id.select_imgBtn_back);
		backImage.setOnClickListener(new SelectedCustomerBackClickListener(this));
		
		assortView = (PinYinAssortView) findViewById(R.id.select_assort);
		expandableList = (ExpandableListView) findViewById(R.id.select_elist);
		searchListView = (ListView) findViewById(R.id.search_listView);
		listLayout = (RelativeLayout) findViewById(R.id.select_listView_layout);
		
		clearImage = (ImageView) findViewById(R.id.kehuliebiao_imgv_clear);
		clearImage.setOnClickListener(this);
		
		// Child clicks and item clicks on the grouped list go to separate listeners.
		expandableList.setOnChildClickListener(new SelectedCustomerChildClickListener(this));
		expandableList.setOnItemClickListener(new SelectedCustomerExpandableItemClickListener(this));
		searchEdit = (EditText) findViewById(R.id.kehuliebiao_edt_serch);
		searchEdit.addTextChangedListener(new SelectedCustomerSearchWatcher(this));
	}
	
	/**
	 * Same prefix LIKE search as the customer list page: "李" matches every name starting with 李,
	 * and an empty key matches all names. The hits go into customers, not searchResults, leaving
	 * the grouped list untouched; on DbException the previous hits stay.
	 */
	final void searchCustomers(String serchKey) {
		List<KeHuXiangQingEntity> cs;
		try {
			cs = QiDianApplication.dbUtils.findAll(
					com.lidroid.xutils.db.sqlite.Selector.from(KeHuXiangQingEntity.class)
					.where("name", "like", serchKey+"%"));
			Log.d("SelectedCustomerActivity", cs.size()+"<<<<<<<<<<<<");
			customers.clear();
			customers.addAll(cs);
			searchAdapter.notifyDataSetChanged();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_selected_customer);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.kehuliebiao_imgv_clear: {	
			// setText fires the search watcher added in initViews, this time with empty text.
			searchEdit.setText("");
		}
			break;
		}
	}

}
