/*
 * Shows the clients returned by CustomerDetailImpl in an expandable list grouped by pinyin, with a
 * letter index bar beside it and a separate flat list for name-prefix search results. The grouped
 * list and PinyinListAdapter share the customers list: loadCustomers refills it in place and asks
 * the adapter to rebuild its groups, so the adapter has to exist before any load. searchCustomers
 * fills searchResults for searchListView. While mainListLayout is hidden, the back key restores it
 * instead of closing the screen. The more button opens a popup of sort choices with the address
 * choice marked.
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
import com.jaltelio.adapter.CustomerListAdapter;
import com.jaltelio.customer.detail.CustomerDetailImpl;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.DensityUtil;
import com.jaltelio.view.ExpandSlideListView;
import com.jaltelio.view.pinyinview.PinyinListAdapter;
import com.jaltelio.view.pinyinview.PinYinAssortView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过地址排序客户，拼音排序方式
 */
public class SortByAddressActivity extends BaseActivity implements
		View.OnClickListener {
	ExpandSlideListView expandListView;
	PinyinListAdapter adapter;// 适配器
	private PinYinAssortView assortView;
	/**
	 * Backing list handed to PinyinListAdapter. It is cleared and refilled in place rather than
	 * replaced, so the adapter keeps pointing at the same list.
	 */
	private List<KeHuXiangQingEntity> customers = new ArrayList<KeHuXiangQingEntity>();// 联系人 List

	private ImageView backButton;
	private ImageView pencilButton;
	private ImageView moreButton;
	private ImageView addButton;
	private EditText searchEdit;

	ListView searchListView;
	private CustomerListAdapter searchAdapter;
	/**
	 * Backing list for searchAdapter, refilled in place by searchCustomers in the same way.
	 */
	private List<KeHuXiangQingEntity> searchResults = new ArrayList<KeHuXiangQingEntity>();
	RelativeLayout mainListLayout;
	PopupWindow popupWindow;
	ImageView clearButton;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.pinyin_kehuliebiao);
	}

	@Override
	protected void initViews() {
		expandListView = (ExpandSlideListView) findViewById(R.id.elist);
		assortView = (PinYinAssortView) findViewById(R.id.assort);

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
		mainListLayout = (RelativeLayout) findViewById(R.id.main_listView_layout);
		searchListView = (ListView) findViewById(R.id.search_listView);

		searchEdit = (EditText) findViewById(R.id.kehuliebiao_edt_serch);
		// Every text change goes to SearchTextWatcher, which is given this activity so it can call
		// back into it.
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 加载所有客户信息
	 */
	public void loadCustomers() {
		// Must run after initListeners has created adapter, which is used here without a null check.
		CustomerDetailImpl source = new CustomerDetailImpl();
		List<KeHuXiangQingEntity> list = source.getClients();
		Log.d("SortByAddressActivity", "list.size========="+list.size());
		// Clearing before addAll makes a reload replace the rows rather than append to them:
		// loading 30 clients twice leaves 30, not 60.
		customers.clear();
		// 清空旧的分组
		adapter.getConverter().getSections().clear();
		customers.addAll(list);
		// Groups are rebuilt from the refilled list first, so the redraw triggered by
		// notifyDataSetChanged already sees the new grouping.
		adapter.rebuildIndex();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initListeners() {
		// Created before loadCustomers runs because loading rebuilds this adapter's index. Needs
		// expandListView, so the views must have been looked up first.
		adapter = new PinyinListAdapter(context, customers, 2);
		expandListView.setAdapter(adapter);
		loadCustomers();

		// 设置展开所有Group
		int groupCount = adapter.getGroupCount();
		// The group count is read after loading, so each group that exists at startup begins
		// expanded.
		for (int i = 0; i < groupCount; i++) {
			expandListView.expandGroup(i);
		}
		assortView.setOnTouchAssortListener(new AssortTouchListener(this));
		// 搜索结果显示
		searchAdapter = new CustomerListAdapter(this, searchResults);
		searchListView.setAdapter(searchAdapter);
	}

	@Override
	public void onBackPressed() {
		// A GONE main list means the search results are on screen, so back returns to the grouped
		// list instead of finishing.
		if (mainListLayout.getVisibility() == View.GONE) {
			searchListView.setVisibility(View.GONE);
			mainListLayout.setVisibility(View.VISIBLE);
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehuliebiao_imgv_back:
			finish();
			break;
		case R.id.kehuliebiao_imgv_sandian:
			showPopupMenu();
			break;
		case R.id.kehuliebiao_imgv_pencil:
			showToast("SortByAddressActivity", "点击了铅笔图标111");
			break;
		case R.id.kehuliebiao_imgv_add:
			Intent intent = new Intent(this, TianJiaKeHuActivity.class);
			startActivity(intent);
			// The client list is closed once the add screen starts, so leaving that screen does
			// not come back here.
			finish();
			break;
		case R.id.kehuliebiao_imgv_clear:
			// setText fires the registered TextWatcher just as typing does, so clearing the field
			// also passes through SearchTextWatcher.
			searchEdit.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Opens cls and closes this screen. A type of 0 sends no "type" extra, so the target falls
	 * back to its own default. overridePendingTransition comes after startActivity and finish so
	 * that it applies to this switch.
	 */
	void openActivity(Class<?> cls, int type) {
		Intent intent = new Intent(this, cls);
		if (type != 0) {
			intent.putExtra("type", type);
		}
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.no_translation_in,
				R.anim.no_translation_out);
	}

	/**
	 * Loads every KeHuXiangQingEntity whose name starts with the given text, using LIKE with a
	 * trailing %; for example, 张 matches 张三 and 张伟. searchResults is cleared only after the query
	 * returns, so a DbException leaves the previous results on screen.
	 */
	void searchCustomers(String name) {
		try {
			List<KeHuXiangQingEntity> list = QiDianApplication.dbUtils.findAll(Selector
					.from(KeHuXiangQingEntity.class).where("name", "like",
							name + "%"));
			Log.d("SortByAddressActivity", list.size() + "<<<<<<<<<<<<");
			searchResults.clear();
			searchResults.addAll(list);
			searchAdapter.notifyDataSetChanged();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * more弹出菜单
	 */
	private void showPopupMenu() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.custormer_top_dialog, null);
		// The 200 by 250 dp size is converted to pixels so the popup keeps the same physical size
		// at every screen density.
		popupWindow = new PopupWindow(contentView,
				DensityUtil.dip2px(context, 200.0F),
				DensityUtil.dip2px(context, 250.0F));
		// Focusable together with a background drawable is what lets a PopupWindow take the back
		// key and close on an outside touch.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.sideslip_del));
		popupWindow.setAnimationStyle(-1);
		// Anchored to the window's top-right corner, 15 dp in from the right edge and 70 dp down.
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT
				| Gravity.TOP, DensityUtil.dip2px(context, 15.0F), DensityUtil.dip2px(context, 70.0F));
		Button nameButton = (Button) contentView
				.findViewById(R.id.customer_top_dialog_name);
		Button addressButton = (Button) contentView
				.findViewById(R.id.customer_top_dialog_address);
		Button timeButton = (Button) contentView
				.findViewById(R.id.customer_top_dialog_addTime);
		Button groupButton = (Button) contentView
				.findViewById(R.id.customer_top_dialog_group);
		Button commonUsedButton = (Button) contentView
				.findViewById(R.id.customer_top_dialog_often);

		// 显示地址按钮前面的图标
		ImageView addressImg = (ImageView) contentView
				.findViewById(R.id.customer_top_dialog_address_img);
		addressImg.setVisibility(View.VISIBLE);
		// One listener serves all five sort buttons and receives this activity so it can act on
		// the chosen button.
		PopupMenuClickListener pupopClickListener = new PopupMenuClickListener(
				this);
		nameButton.setOnClickListener(pupopClickListener);
		addressButton.setOnClickListener(pupopClickListener);
		timeButton.setOnClickListener(pupopClickListener);
		groupButton.setOnClickListener(pupopClickListener);
		commonUsedButton.setOnClickListener(pupopClickListener);
	}

}
