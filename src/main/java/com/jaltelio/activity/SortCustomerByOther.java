/*
 * Shows customers ordered by contact frequency or by time added, chosen by the "type" int extra: 1
 * for frequency, 2 for add time, 3 leaves the list empty, and 0 or a missing extra only shows a
 * toast. Both orders fill the shared sortItems list from CustomerDetailImpl, and the
 * SortByOtherAdapter on the slide list reads from it. The overflow popup is built once and reused;
 * a check mark beside the active sort is lit from sortType on first display and by
 * showOnlyIndicator afterwards. Picking add time re-sorts in place, while the other choices start
 * another sort screen and finish this one. A name prefix search fills a separate list through
 * CustomerListAdapter.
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
import android.widget.Toast;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity2.SortByTagActivity;
import com.jaltelio.activity2.SortCustomerByPinlv;
import com.jaltelio.adapter.CustomerListAdapter;
import com.jaltelio.adapter.SortByOtherAdapter;
import com.jaltelio.customer.detail.CustomerDetailImpl;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按照添加时间或联系频率排序
 */
public class SortCustomerByOther extends BaseActivity implements View.OnClickListener {

	SlideListView slideListView;
	private PopupWindow popupWindow;
	private ImageView backButton;
	private ImageView pencilButton;
	private ImageView moreButton;
	private ImageView addButton;
	// 清除按钮
	ImageView clearButton;
	private EditText searchEdit;
	// 搜索结果展示列表
	ListView searchList;
	private CustomerListAdapter searchAdapter;
	/**
	 * Stays null until showOftenSort or showAddTimeSort creates it, which never happens for types
	 * 0 and 3.
	 */
	private SortByOtherAdapter sortAdapter;
	private List<KeHuXiangQingEntity> searchResults = new ArrayList<KeHuXiangQingEntity>();

	/**
	 * The single list both sort orders write into; whichever adapter is current reads from it.
	 */
	private List<BaseMessage> sortItems=new ArrayList<BaseMessage>();

	// 标记popupMenu是否还未显示过,第一次显示时点亮当前排序
	private boolean isShow = false;
	/**
	 * The popup indicator images follow; the ones lit depend on sortType.
	 */
	private List<List<KeHuXiangQingEntity>> groupedCustomers = new ArrayList<List<KeHuXiangQingEntity>>();
	ImageView oftenImage;
	ImageView addTimeImage;
	ImageView groupImage;
	/**
	 * 1 means frequency order, 2 add-time order, 3 no list, and anything else no list. The
	 * add-time menu entry sets it to 2 while the screen is open.
	 */
	private int sortType;

	@Override
	protected void initListeners() {
		// Arms the one-time indicator update that showPopupMenu performs the first time it opens.
		isShow = true;
		// Defaults to 0 when the launching intent carries no "type" extra.
		sortType=getIntent().getIntExtra("type", 0);
		if(sortType==0){
			Toast.makeText(SortCustomerByOther.this, "。。。。。。",Toast.LENGTH_SHORT).show();
		}else if (sortType==1) {
			showOftenSort();
		}else if (sortType==2) {
			showAddTimeSort();
		}else if (sortType==3) {
			sortByNone();
		}

		searchAdapter = new CustomerListAdapter(SortCustomerByOther.this,
				searchResults);
		searchList.setAdapter(searchAdapter);
	}

	
	/**
	 * 不做排序
	 */
	public void sortByNone(){
	}
	
	/**
	 * 刷新按添加时间排序
	 */
	public void refreshAddTimeSort() {
			// Reuses the existing adapter instead of creating a new one. For example, when the
			// screen opened with type 3, sortAdapter is still null, so the list is refilled but
			// nothing is told to redraw.
			List<BaseMessage> defaultItems = new CustomerDetailImpl()
					.getDefaultItems();
			sortItems.clear();
			sortItems.addAll(defaultItems);
			if (sortAdapter!=null){
				sortAdapter.notifyDataSetChanged();
			}
	}

	/**
	 * 点击按添加时间排序
	 */
	public void showAddTimeSort() {
		List<BaseMessage> defaultItems = new CustomerDetailImpl()
				.getDefaultItems();
		sortItems.clear();
		sortItems.addAll(defaultItems);
		// A new adapter is attached each time, so this works even when no sort has been shown yet.
		sortAdapter = new SortByOtherAdapter(SortCustomerByOther.this,
				sortItems);
		slideListView.setAdapter(sortAdapter);

	}
	
	/**
	 * 刷新按联系频繁
	 */
	public void refreshOftenSort() {
			// Same in-place refresh as refreshAddTimeSort, but with the frequency-ordered items.
			List<BaseMessage> extraItems=new CustomerDetailImpl().getExtraItems();
			sortItems.clear();
			sortItems.addAll(extraItems);
			if (sortAdapter!=null){
				sortAdapter.notifyDataSetChanged();
			}
	}

	/**
	 * 按联系频繁排序
	 */
	public void showOftenSort() {
		List<BaseMessage> extraItems=new CustomerDetailImpl().getExtraItems();
		sortItems.clear();
		sortItems.addAll(extraItems);
		// Replaces any earlier adapter, so switching from add-time to frequency order needs no
		// notify call.
		sortAdapter=new SortByOtherAdapter(SortCustomerByOther.this, sortItems);
		slideListView.setAdapter(sortAdapter);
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
		searchList = (ListView) findViewById(R.id.search_listView);

		searchEdit = (EditText) findViewById(R.id.kehuliebiao_edt_serch);
		// The watcher gets this activity so that input can reach searchByName here.
		searchEdit.addTextChangedListener(new OtherSearchWatcher(this));

	}

	@Override
	protected void initData(Bundle bundle) {
		setContentView(R.layout.activity_sort_by_other);
		// The popup is built once here and reused. If this runs before initListeners reads the type,
		// sortType is still 0 and no indicator lights, which showPopupMenu makes up for on its
		// first display.
		initPopupMenu();
	}

	/**
	 * 匹配名字，自动填充
	 */

	final void searchByName(String name) {
		// Prefix match on name: "Zh" finds "Zhang San". An empty query becomes "%" and returns
		// every customer; a DbException leaves the previous results in place.
		try {
			List<KeHuXiangQingEntity> customers = QiDianApplication.dbUtils.findAll(Selector
					.from(KeHuXiangQingEntity.class).where("name", "like",
							name + "%"));
			Log.d("SortCustomerByOther", customers.size() + "<<<<<<<<<<<<");

			searchResults.clear();
			searchResults.addAll(customers);
			searchAdapter.notifyDataSetChanged();

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// While results are visible, Back swaps the sorted list back in and keeps the screen open.
		if (searchList.getVisibility() == View.VISIBLE) {
			searchList.setVisibility(View.GONE);
			slideListView.setVisibility(View.VISIBLE);
		} else {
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
			// Clearing the text goes through the text watcher like any other edit.
			searchEdit.setText("");
			break;

		case R.id.kehuliebiao_imgv_back:
			finish();
			break;
		case R.id.kehuliebiao_imgv_sandian:
			showPopupMenu();
			break;
		case R.id.kehuliebiao_imgv_add:

			Intent intent = new Intent(SortCustomerByOther.this,
					TianJiaKeHuActivity.class);
			startActivity(intent);
			// Finished so that returning from the add screen does not come back to this list.
			finish();

			break;

		default:
			break;
		}
	}

	/**
	 * 显示PopupMenu
	 */
	private void showPopupMenu() {

		// The same popup instance is shown every time, so indicator visibility set earlier carries
		// over.
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP
				| Gravity.RIGHT, CommonUtils.dpToPx(context, 12),
				CommonUtils.dpToPx(context, 67));
		
		
		// On the first opening only, the indicator is synced to the type that initListeners read.
		if (isShow) {
			if (sortType==1) {
				oftenImage.setVisibility(View.VISIBLE);
			}
			if (sortType==2) {
				addTimeImage.setVisibility(View.VISIBLE);
			}
			if (sortType==3) {
				groupImage.setVisibility(View.VISIBLE);
			}
			// Later openings rely on showOnlyIndicator to keep the check mark correct.
			isShow=false;
		}
		
	}

	private void initPopupMenu() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.custormer_top_dialog, null);

		// The popup is 200 × 306.5 dp, converted to pixels for this display.
		popupWindow = new PopupWindow(contentView,
				CommonUtils.dpToPx(context, 200),
				CommonUtils.dpToPx(context, 306.5f));
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.transparent_bg));
		popupWindow.setAnimationStyle(-1);


		Button name = (Button) contentView.findViewById(R.id.customer_top_dialog_name);
		Button address = (Button) contentView.findViewById(R.id.customer_top_dialog_address);
		Button addTime = (Button) contentView.findViewById(R.id.customer_top_dialog_addTime);
		Button group = (Button) contentView.findViewById(R.id.customer_top_dialog_group);
		Button often = (Button) contentView.findViewById(R.id.customer_top_dialog_often);
		Button zidingyi = (Button) contentView.findViewById(R.id.customer_top_dialog_zidingyi);
		
		oftenImage = (ImageView) contentView.findViewById(R.id.customer_top_dialog_often_img);
		addTimeImage = (ImageView) contentView
				.findViewById(R.id.customer_top_dialog_addTime_img);
		groupImage = (ImageView) contentView
				.findViewById(R.id.customer_top_dialog_group_img);

		// The same indicator rule as showPopupMenu, applied to whatever sortType holds when the
		// popup is built.
		if (sortType==1) {
			oftenImage.setVisibility(View.VISIBLE);
		}
		if (sortType==2) {
			addTimeImage.setVisibility(View.VISIBLE);
		}
		if (sortType==3) {
			groupImage.setVisibility(View.VISIBLE);
		}

		SortCustomerMenuListener sortCustomerMenuListener = new SortCustomerMenuListener();
		name.setOnClickListener(sortCustomerMenuListener);
		address.setOnClickListener(sortCustomerMenuListener);
		addTime.setOnClickListener(sortCustomerMenuListener);
		group.setOnClickListener(sortCustomerMenuListener);
		often.setOnClickListener(sortCustomerMenuListener);
		zidingyi.setOnClickListener(sortCustomerMenuListener);
	}

	class SortCustomerMenuListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Dismissed first so the popup does not stay attached to an activity that may be
			// finishing.
			popupWindow.dismiss();
			switch (v.getId()) {
			// 按姓名排序
			case R.id.customer_top_dialog_name:
				Log.d("SortCustomerByOther", "名字排序");
				// This screen passes 5 to the name list, where the grouped screen passes 0.
				startSortActivity(PinYinCustomListActivity.class,5);
				break;
			// 按地点排序
			case R.id.customer_top_dialog_address:
				Log.d("SortCustomerByOther", "地点排序");
				startSortActivity(SortByAddress2Activity.class, 0);
				break;
			// 按联系频率排序
			case R.id.customer_top_dialog_often:
				Log.d("SortCustomerByOther", "联系频率排序");
				startSortActivity(SortCustomerByPinlv.class, 1);
				break;
			case R.id.customer_top_dialog_addTime:
				Log.d("SortCustomerByOther", "添加时间排序");
				// Add time is handled here without leaving: sortType is set so that onRestart
				// refreshes the right order, then the list is rebuilt and the check mark moved.
				sortType = 2;
				showAddTimeSort();
				showOnlyIndicator(addTimeImage);
				break;
			case R.id.customer_top_dialog_group:
				Log.d("SortCustomerByOther", "分组排序");
				// Grouping opens SortByGroupActivity with type 3, and this screen finishes.
				startSortActivity(SortByGroupActivity.class, 3);
				showOnlyIndicator(groupImage);
				break;
			case R.id.customer_top_dialog_zidingyi:
				Log.d("SortCustomerByOther", "自定义排序");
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
		// Type 1 gets a new adapter, while type 2 refreshes the existing one. That adapter exists
		// because either initListeners or the add-time menu entry called showAddTimeSort.
		if (sortType==1) {
			showOftenSort();
		} else if (sortType==2) {
			refreshAddTimeSort();
		} else if (sortType==3) {
			sortByNone();
		}
	}

	/**
	 * Hides all three known indicators before showing the chosen one, so at most one of them is
	 * lit.
	 */
	private void showOnlyIndicator(ImageView image) {
		oftenImage.setVisibility(View.GONE);
		addTimeImage.setVisibility(View.GONE);
		groupImage.setVisibility(View.GONE);
		image.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts the target with the given type and finishes this screen. Sort screens replace each
	 * other, and the transition override is applied to the switch.
	 */
	private void startSortActivity(Class c,int sortType){
		Intent intent=new Intent(SortCustomerByOther.this,c);
		intent.putExtra("type", sortType);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.no_translation_in, R.anim.no_translation_out);
	}
	
	/**
	 * Reports the current order code, which includes the change to 2 made by the add-time menu
	 * entry.
	 */
	public int getSortType() {
		return sortType;
	}
}
