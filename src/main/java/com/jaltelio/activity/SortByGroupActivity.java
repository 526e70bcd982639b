/*
 * Shows the customer list grouped under five fixed sales-stage and source headings, with a name
 * search that swaps in a flat result list. initViews looks up and wires the views, and
 * initListeners then attaches SortByGroupAdapter to the shared groupNames and groupEntries and
 * fills them through reloadGroups. Each reload clears and refills those same collections, so the
 * adapter always reads the latest customer data. The overflow menu switches to another sort screen
 * by starting it with a "type" extra and finishing this one.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity2.SortByTagActivity;
import com.jaltelio.activity2.SortCustomerByPinlv;
import com.jaltelio.adapter.CustomerListAdapter;
import com.jaltelio.adapter.SortByGroupAdapter;
import com.jaltelio.customer.detail.CustomerDetailImpl;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.ExpandSlideListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortByGroupActivity extends BaseActivity implements View.OnClickListener{

	private ExpandSlideListView expandListView;
	private PopupWindow popupWindow;
	private ImageView backButton;
	private ImageView pencilButton;
	private ImageView moreButton;
	private ImageView addButton;
	//清除按钮
	ImageView clearButton;
	private EditText searchEdit;
	//列表主界面 
	RelativeLayout mainLayout;
	//搜索结果展示列表
	ListView searchList;
	
	private CustomerListAdapter searchAdapter;
	
	//一级极数据
	private List<String> groupNames=new ArrayList<String>();
	
	//二级级数据
	private Map<String, List<KeHuXiangQingEntity>> groupEntries=new HashMap<String, List<KeHuXiangQingEntity>>();
	/**
	 * Built over groupNames and groupEntries, so it must exist before reloadGroups runs, because
	 * reloadGroups calls notifyDataSetChanged on it.
	 */
	private SortByGroupAdapter groupAdapter;
	
	/**
	 * Backing list for searchAdapter; searchByName replaces its contents in place.
	 */
	private List<KeHuXiangQingEntity> searchResults=new ArrayList<KeHuXiangQingEntity>();
	
	
	/**
	 * Relies on initViews having already assigned expandListView and searchList; otherwise the
	 * setAdapter calls would hit null fields.
	 */
	@Override
	protected void initListeners() {

		groupAdapter=new SortByGroupAdapter(context, groupNames, groupEntries);
		expandListView.setAdapter(groupAdapter);
		reloadGroups();
		
		searchAdapter=new CustomerListAdapter(context, searchResults);
		searchList.setAdapter(searchAdapter);
	}
	
	
	/**
	 * Rebuilds both group collections in place instead of assigning new ones, so the objects
	 * handed to the adapter in initListeners stay the ones that change.
	 */
	public void reloadGroups(){
		groupNames.clear();
		groupEntries.clear();
		// Customers come back already bucketed in a map. The adapter pairs them with the header
		// list through groupEntries.
		Map<String, List<KeHuXiangQingEntity>> clientsBySort=new CustomerDetailImpl().getClientsByGroup();
		// Header order is fixed here and does not depend on which keys the map holds.
		groupNames.add("已成交");
		groupNames.add("未成交");
		groupNames.add("缘故");
		groupNames.add("转介绍");
		groupNames.add("陌生");
		groupEntries.putAll(clientsBySort);
		
		// Tells the expandable list to re-read headers and children after both collections are
		// refilled.
		groupAdapter.notifyDataSetChanged();
	}
	
	

	
	@Override
	protected void initViews() {
		expandListView=(ExpandSlideListView) findViewById(R.id.elist);
		
		backButton=(ImageView) findViewById(R.id.kehuliebiao_imgv_back);
		backButton.setOnClickListener(this);
		pencilButton=(ImageView) findViewById(R.id.kehuliebiao_imgv_pencil);
		pencilButton.setOnClickListener(this);
		moreButton=(ImageView) findViewById(R.id.kehuliebiao_imgv_sandian);
		moreButton.setOnClickListener(this);
		addButton=(ImageView) findViewById(R.id.kehuliebiao_imgv_add);
		addButton.setOnClickListener(this);
		clearButton=(ImageView) findViewById(R.id.kehuliebiao_imgv_clear);
		clearButton.setOnClickListener(this);
		
		mainLayout=(RelativeLayout) findViewById(R.id.main_listView_layout);
		searchList=(ListView) findViewById(R.id.search_listView);
		
		searchEdit=(EditText) findViewById(R.id.kehuliebiao_edt_serch);
		// Hands the watcher this activity so that typing in the search box can reach the methods
		// here.
		searchEdit.addTextChangedListener(new GroupSearchWatcher(this));
		
	}
	/**
	 * 匹配名字，自动填充
	 */
	
	final void searchByName(String name){
		try {
			// SQL LIKE with a trailing % is a prefix match: "Li" matches "Li Ming" but not "Ali".
			// An empty string becomes "%" and matches every customer.
			List<KeHuXiangQingEntity> customers=QiDianApplication.dbUtils.findAll(Selector.from(KeHuXiangQingEntity.class)
					.where("name", "like", name+"%"));
			Log.d("SortByGroupActivity", customers.size()+"<<<<<<<<<<<<");
			
				// Results replace the previous search rather than adding to it; if the query
				// throws DbException, the old results stay on screen.
				searchResults.clear();
				searchResults.addAll(customers);
				searchAdapter.notifyDataSetChanged();
			
					
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void initData(Bundle bundle) {
		setContentView(R.layout.sort_by_group_activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehuliebiao_imgv_pencil:
			showToast("SortByGroupActivity", "点击了铅笔图标111");
			break;
		case R.id.kehuliebiao_imgv_clear:
			// Setting empty text also fires the attached text watcher, the same as the user
			// deleting the text by hand.
			searchEdit.setText("");
			break;

		case R.id.kehuliebiao_imgv_back:
			finish();
			break;
		case R.id.kehuliebiao_imgv_sandian:
			showPopupMenu();
			break;
		case R.id.kehuliebiao_imgv_add:
			
			Intent intent=new Intent(SortByGroupActivity.this,TianJiaKeHuActivity.class);
			startActivity(intent);
			// Finishing means that leaving the add-customer screen does not land back on this
			// list.
			finish();
			
			break;

		default:
			break;
		}
	}

	/**
	 * 显示PopupMenu
	 */
	private void showPopupMenu(){
		// A new popup is inflated and built on every tap of the overflow button, so indicator
		// state never carries over between openings.
		View contentView=LayoutInflater.from(context).inflate(R.layout.custormer_top_dialog, null);
		// The size is given in dp and converted to pixels: 200 × 306.5 dp.
		popupWindow=new PopupWindow(contentView, CommonUtils.dpToPx(context, 200), CommonUtils.dpToPx(context, 306.5f));
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_bg));
		popupWindow.setAnimationStyle(-1);
		// Anchored to the top-right of the window, inset 12 dp from the right edge and 67 dp from
		// the top.
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP|Gravity.RIGHT, CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 67));
		
		Button name=(Button) contentView.findViewById(R.id.customer_top_dialog_name);
		Button address=(Button) contentView.findViewById(R.id.customer_top_dialog_address);
		Button addTime=(Button) contentView.findViewById(R.id.customer_top_dialog_addTime);
		Button group=(Button) contentView.findViewById(R.id.customer_top_dialog_group);
		Button often=(Button) contentView.findViewById(R.id.customer_top_dialog_often);
		Button zidingyi=(Button) contentView.findViewById(R.id.customer_top_dialog_zidingyi);
		
		ImageView groupSelect=(ImageView) contentView.findViewById(R.id.customer_top_dialog_group_img);
		// Marks grouping as the current sort in the menu, since this screen is the grouped view.
		groupSelect.setVisibility(View.VISIBLE);	
		SortByGroupMenuListener sortCustomerMenuListener=new SortByGroupMenuListener();
		name.setOnClickListener(sortCustomerMenuListener);
		address.setOnClickListener(sortCustomerMenuListener);
		addTime.setOnClickListener(sortCustomerMenuListener);
		group.setOnClickListener(sortCustomerMenuListener);
		often.setOnClickListener(sortCustomerMenuListener);
		zidingyi.setOnClickListener(sortCustomerMenuListener);
		
	}
	
	/**
	 * All six menu buttons share one listener; it tells them apart by view id.
	 */
	class SortByGroupMenuListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The popup is closed before any navigation, so it is not left showing over a
			// finishing activity.
			popupWindow.dismiss();
			switch (v.getId()) {
			//按姓名排序
			case R.id.customer_top_dialog_name:
				Log.d("SortByGroupActivity", "名字排序");
				// The name and address screens both receive type 0.
				startSortActivity(PinYinCustomListActivity.class,0);
				break;
			//按地点排序	
			case R.id.customer_top_dialog_address:
				Log.d("SortByGroupActivity", "地点排序");
				startSortActivity(SortByAddress2Activity.class,0);
				break;
				//按联系频率排序
			case R.id.customer_top_dialog_often:
				Log.d("SortByGroupActivity", "联系频率排序");
				// Frequency and add-time sorts go to different screens with types 1 and 2;
				// SortCustomerByOther reads 2 as add-time order.
				startSortActivity(SortCustomerByPinlv.class, 1);
				break;
			case R.id.customer_top_dialog_addTime:
				Log.d("SortByGroupActivity", "添加时间排序");
				startSortActivity(SortCustomerByOther.class, 2);
				break;
			case R.id.customer_top_dialog_group:
				Log.d("SortByGroupActivity", "分组排序");
				// Grouping is already shown, so this choice only logs and stays put.
				break;
			case R.id.customer_top_dialog_zidingyi:
				Log.d("SortByGroupActivity", "自定义排序");
				// The custom sort passes type 4.
				startSortActivity(SortByTagActivity.class, 4);
				break;

			default:
				break;
			}
		}
		
		
	}
	

	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Coming back from another screen, such as one that edited a customer, re-queries the
		// groups so the changes appear.
		reloadGroups();
		groupAdapter.notifyDataSetChanged();
	}

	
	@Override
	public void onBackPressed() {
		// A hidden main layout means the search results are showing, so Back leaves search mode
		// first and only a second press closes the screen.
		if (mainLayout.getVisibility()==View.GONE) {
			searchList.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
		}else{
			finish();
		}
	}

	
	/**
	 * Every sort screen is started and this one finished, so sort screens replace each other
	 * instead of piling up on the back stack. The transition override comes after startActivity
	 * and finish so that it applies to this switch.
	 */
	private void startSortActivity(Class c,int sortType){
		Intent intent=new Intent(SortByGroupActivity.this,c);
		intent.putExtra("type", sortType);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.no_translation_in, R.anim.no_translation_out);
	}
	
}
