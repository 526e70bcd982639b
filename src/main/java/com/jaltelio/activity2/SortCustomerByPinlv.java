/*
 * Lists customers by contact frequency in a sliding list, with a name search shown in a second
 * list and a reusable top-right menu for switching to the other sort screens. The "type" extra is
 * read into sortType. A value of 1 makes it load frequency items, and values 1, 2 or 3 decide
 * which menu entry shows its marker icon. loadFrequency builds the adapter over frequencyList.
 * refreshFrequency refills that same list and notifies the adapter, so nothing is redrawn until
 * loadFrequency has run. The popup is built once in initPopup and shown by showMenu.
 */
package com.jaltelio.activity2;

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

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.PinYinCustomListActivity;
import com.jaltelio.activity.SortByAddress2Activity;
import com.jaltelio.activity.SortByGroupActivity;
import com.jaltelio.activity.SortCustomerByOther;
import com.jaltelio.activity.TianJiaKeHuActivity;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.adapter.CustomerListAdapter;
import com.jaltelio.adapter2.CustomerSlideAdapter;
import com.jaltelio.customer.detail.CustomerDetailImpl;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

public class SortCustomerByPinlv extends BaseActivity implements View.OnClickListener {

	SlideListView slideListView;
	ListView searchListView;
	
	private ImageView backButton, pencilButton, moreButton, addButton;
	ImageView clearButton;
	private EditText searchEdit;
	ImageView  frequencyIcon, addTimeIcon, groupIcon;
	private PopupWindow popupWindow;
	
	private CustomerListAdapter customerAdapter;
	/**
	 * Stays null unless loadFrequency ran, which refreshFrequency checks for.
	 */
	private CustomerSlideAdapter frequencyAdapter;
	
	private List<KeHuXiangQingEntity> customers = new ArrayList<KeHuXiangQingEntity>();
	/**
	 * Shared with frequencyAdapter; both load methods clear and refill this instance rather than
	 * replacing it.
	 */
	private List<BaseMessage> frequencyList = new ArrayList<BaseMessage>();
	private List<List<KeHuXiangQingEntity>> groupedCustomers = new ArrayList<List<KeHuXiangQingEntity>>();
	
	private int sortType;
	/**
	 * Raised in initListeners and cleared by the first showMenu, so the marker icons are set from
	 * sortType once more on the first display.
	 */
	private boolean needsIconUpdate = false;
	
	@Override
	protected void initListeners() {
		needsIconUpdate = true;
		// Defaults to 0 when the intent has no "type", which loads no frequency items and marks no
		// menu entry.
		sortType = getIntent().getIntExtra("type", 0);
		if (sortType == 1) {
			loadFrequency();
		}
		
		customerAdapter = new CustomerListAdapter(SortCustomerByPinlv.this, customers);
		searchListView.setAdapter(customerAdapter);
	}
	
	public void refreshFrequency() {
		CustomerDetailImpl bll = new CustomerDetailImpl();
		List<BaseMessage> frequencies = bll.getExtraItems();
		frequencyList.clear();
		frequencyList.addAll(frequencies);
		// The adapter exists only after loadFrequency; without it the list is still refilled but
		// nothing is redrawn.
		if (frequencyAdapter != null) {
			frequencyAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 加载联系频率数据
	 */
	public void loadFrequency() {
		CustomerDetailImpl bll = new CustomerDetailImpl();
		List<BaseMessage> frequencies = bll.getExtraItems();
		frequencyList.clear();
		frequencyList.addAll(frequencies);
		// A new adapter is attached here, unlike refreshFrequency, which reuses the existing one.
		frequencyAdapter = new CustomerSlideAdapter(SortCustomerByPinlv.this, frequencyList);
		slideListView.setAdapter(frequencyAdapter);
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.kehuliebiao_imgv_back);
		backButton.setOnClickListener(this);
		pencilButton = (ImageView) findViewById(R.id.kehuliebiao_imgv_pencil);
		pencilButton.setOnClickListener(this);
		moreButton = (ImageView) findViewById(R.id.kehuliebiao_imgv_sandian);
		moreButton.setOnClickListener(this);		
		addButton = (ImageView) findViewById(R.id.kehuliebiao_imgv_add);
		addButton.setOnClickListener(this);
		clearButton = (ImageView) findViewById(R.id.kehuliebiao_imgv_clear);
		clearButton.setOnClickListener(this);

		slideListView = (SlideListView) findViewById(R.id.main_listView);	
		searchListView = (ListView) findViewById(R.id.search_listView);
		searchEdit=(EditText) findViewById(R.id.kehuliebiao_edt_serch);
		searchEdit.addTextChangedListener(new PinlvSearchWatcher(SortCustomerByPinlv.this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The popup is built here once and reused by every showMenu call; the layout has to be set
		// before initViews looks up its views.
		setContentView(R.layout.activity_sort_by_other);
		initPopup();
	}
	
	/**
	 * 根据输入的名字搜索客户信息
	 * @param name
	 */
	final void searchCustomers(String name) {
		try {
			List<KeHuXiangQingEntity> searchResults = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(KeHuXiangQingEntity.class)
					.where("name", "like", name+"%"));
			Log.d("SortCustomerByOther", searchResults.size()+"<<<<<<<<<<<<");
			customers.clear();
			customers.addAll(searchResults);
			customerAdapter.notifyDataSetChanged();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first leaves search mode by swapping the lists back, and finishes only when the
		// search list is not showing.
		if(searchListView.getVisibility()==View.VISIBLE){
			searchListView.setVisibility(View.GONE);
			slideListView.setVisibility(View.VISIBLE);	
		}else{
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehuliebiao_imgv_pencil:
			showToast("SortCustomerByOther", "点击了铅笔图标111");
			break;
		case R.id.kehuliebiao_imgv_clear:
			searchEdit.setText("");
			break;
		case R.id.kehuliebiao_imgv_back:
			finish();
			break;
		case R.id.kehuliebiao_imgv_sandian:
			showMenu();
			break;
		case R.id.kehuliebiao_imgv_add:
			// Opens the add-customer screen and finishes this one.
			startActivity(new Intent(this, TianJiaKeHuActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 点击右上角更多按钮弹出PopupWindow菜单
	 */
	private void showMenu() {
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, CommonUtils.dpToPx(context, 12.0f), CommonUtils.dpToPx(context, 67.0f));
		// initPopup set the markers from sortType as it stood during initData. This repeats that
		// once with the value read in initListeners, and the flag stops it from running on later
		// openings.
		if (needsIconUpdate) {
			if (sortType == 1) {
				frequencyIcon.setVisibility(View.VISIBLE);
			}
			if (sortType == 2) {
				addTimeIcon.setVisibility(View.VISIBLE);
			}
			if (sortType == 3) {
				groupIcon.setVisibility(View.VISIBLE);
			}
			needsIconUpdate = false;
		}
	}
	
	private void initPopup() {
		View customFromPopupWindow = LayoutInflater.from(context).inflate(R.layout.custormer_top_dialog, null);
		// Created once and kept in popupWindow, unlike the per-call popup in SortByTagActivity.
		popupWindow = new PopupWindow(customFromPopupWindow, CommonUtils.dpToPx(context, 200.0f), CommonUtils.dpToPx(context, 306.5f));
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_bg));
		popupWindow.setAnimationStyle(-1);
		
		Button nameBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_name);
		Button addressBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_address);
		Button addTimeBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_addTime);
		Button groupBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_group);
		Button frequencyBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_often);
		Button zidingyiBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_zidingyi);
		
		frequencyIcon = (ImageView) customFromPopupWindow.findViewById(R.id.customer_top_dialog_often_img);
		addTimeIcon = (ImageView) customFromPopupWindow.findViewById(R.id.customer_top_dialog_addTime_img);
		groupIcon = (ImageView) customFromPopupWindow.findViewById(R.id.customer_top_dialog_group_img);
		// Marks the current sort; a sortType of 0 or any value outside 1 to 3 marks none.
		if (sortType == 1) {
			frequencyIcon.setVisibility(View.VISIBLE);
		}
		if (sortType == 2) {
			addTimeIcon.setVisibility(View.VISIBLE);
		}
		if (sortType == 3) {
			groupIcon.setVisibility(View.VISIBLE);
		}
		
		SortPinlvMenuListener listener = new SortPinlvMenuListener();
		nameBtn.setOnClickListener(listener);
		addressBtn.setOnClickListener(listener);
		addTimeBtn.setOnClickListener(listener);
		groupBtn.setOnClickListener(listener);
		frequencyBtn.setOnClickListener(listener);
		zidingyiBtn.setOnClickListener(listener);
	}
	
	class SortPinlvMenuListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Dismissed before switching screens so it is not left on a finishing activity.
			popupWindow.dismiss();
			switch (v.getId()) {
			case R.id.customer_top_dialog_name:
				Log.d("SortCustomerByOther", "名字排序");
				// Each target gets its own "type" value, read by the receiving screen.
				openSortActivity(PinYinCustomListActivity.class, 5);
				break;
			case R.id.customer_top_dialog_address:
				Log.d("SortCustomerByOther", "地点排序");
				openSortActivity(SortByAddress2Activity.class, 0);
				break;
			case R.id.customer_top_dialog_often:
				Log.d("SortCustomerByOther", "联系频率排序");
				// Frequency is this screen's own sort, so choosing it only closes the menu.
				break;
			case R.id.customer_top_dialog_addTime:
				Log.d("SortCustomerByOther", "添加时间排序");
				openSortActivity(SortCustomerByOther.class, 2);
				break;
			case R.id.customer_top_dialog_group:
				Log.d("SortCustomerByOther", "分组排序");
				openSortActivity(SortByGroupActivity.class, 3);
				break;
			case R.id.customer_top_dialog_zidingyi:
				Log.d("SortCustomerByOther", "自定义排序");
				openSortActivity(SortByTagActivity.class, 4);
				break;
			default:
				break;
			}
		}
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Only the frequency view has data to refresh, and refreshFrequency reuses its existing
		// adapter.
		if (sortType == 1) {
			refreshFrequency();
		}
	}
	
	/**
	 * Finishing after starting the target keeps a single sort screen on the back stack, and the
	 * transition override right after applies the given animations to this swap.
	 */
	private void openSortActivity(Class activityClass, int type) {
		Intent intent = new Intent(this, activityClass);
		intent.putExtra("type", type);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.no_translation_in, R.anim.no_translation_out);
	}

}
