/*
 * Lists the customers stored in the local database grouped by visit address. loadAddressGroups
 * reads all customers ordered by the pinyin columns for province, city, district, business area
 * and name. It builds one display key per address and fills addressNames with the key order and
 * addressGroups with the customers under each key. Customers with no province go into a final
 * "未填写地址" group. initListeners builds the grouped adapter over those shared collections and a flat
 * adapter over customers, which searchCustomers refills. A popup lets the user switch to the other
 * sort screens, each of which replaces this one.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity2.SortByTagActivity;
import com.jaltelio.activity2.SortCustomerByPinlv;
import com.jaltelio.adapter.CustomerGroupAdapter;
import com.jaltelio.adapter.CustomerListAdapter;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.util.PinyinUtils;
import com.jaltelio.util.TextUtil;
import com.jaltelio.view.ExpandSlideListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按地址分组显示客户
 * 
 */
public class SortByAddress2Activity extends BaseActivity implements
		View.OnClickListener {
	/** 返回 */
	private ImageView backButton;
	/** 铅笔 */
	private ImageView pencilButton;
	/** 三个点 */
	private ImageView moreButton;
	/** 添加 */
	private ImageView addButton;
	/** 排序popup */
	private PopupWindow sortPopup;
	/**
	 * Its text changes go to AddressSearchWatcher, created with this activity.
	 */
	private EditText searchEdit;
	/**按地址分组*/
	private ExpandSlideListView addressListView;
	/**
	 * Backed by the customers list, which searchCustomers clears and refills in place rather than
	 * replacing.
	 */
	private CustomerListAdapter customerAdapter;
	/**处于搜索状态时的列表*/
	ListView searchListView;
	/**按地址分组的listAdapter*/
	private CustomerGroupAdapter addressAdapter;
	/**
	 * Must run after initViews, since it sets adapters on the looked-up list views. The groups are
	 * loaded before the grouped adapter is built, so it starts with data.
	 */
	@Override
	protected void initListeners() {
		// -1 when the starting intent carries no "type" extra; the value is only handed on to
		// CustomerGroupAdapter.
		int fromIntent=this.getIntent().getIntExtra("type", -1);//获取跳转的intent
		loadAddressGroups();
		addressAdapter=new CustomerGroupAdapter(context, addressNames, addressGroups, fromIntent);
		addressListView.setAdapter(addressAdapter);
		customerAdapter=new CustomerListAdapter(context,customers);
		searchListView.setAdapter(customerAdapter);
	}

	@Override
	protected void initViews() {
		addressListView= (ExpandSlideListView) findViewById(R.id.elist);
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
		listLayout=(RelativeLayout) findViewById(R.id.main_listView_layout);
		searchListView=(ListView) findViewById(R.id.search_listView2);
		searchEdit=(EditText) findViewById(R.id.kehuliebiao_edt_serch);
		searchEdit.addTextChangedListener(new AddressSearchWatcher(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sort_by_address2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehuliebiao_imgv_pencil:// 铅笔
			showToast("SortByAddress2Activity", "点击了铅笔图标111");
			break;
		case R.id.kehuliebiao_imgv_clear:
			this.searchEdit.setText("");
			break;
		case R.id.kehuliebiao_imgv_back:// 返回
			finish();
			break;
		case R.id.kehuliebiao_imgv_sandian:// 排序选择
			showSortPopup();
			break;
		case R.id.kehuliebiao_imgv_add:// 添加
			startActivity(new Intent(SortByAddress2Activity.this, TianJiaKeHuActivity.class));
			// Finishing here means leaving the add-customer screen does not return to this list.
			finish();
			break;

		}
	}

	/** 显示排序选择的PopupWindow */
	private void showSortPopup() {
		View popupView = LayoutInflater.from(context).inflate(
				R.layout.custormer_top_dialog, null);
		// The popup is 200 dp wide and 306.5 dp tall, and is shown at the top-right corner inset
		// 12 dp from the right and 67 dp from the top.
		sortPopup = new PopupWindow(popupView,
				CommonUtils.dpToPx(context, 200),
				CommonUtils.dpToPx(context, 306.5f));
		// Being focusable with a background drawable lets the popup take touches and be dismissed
		// by touching outside it or pressing back.
		sortPopup.setFocusable(true);
		sortPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.transparent_bg));
		sortPopup.setAnimationStyle(-1);
		int x = CommonUtils.dpToPx(context, 12);
		int y = CommonUtils.dpToPx(context, 67);
		sortPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP
				| Gravity.RIGHT, x, y);
		// 控件的监听
		Button nameButton = (Button) popupView
				.findViewById(R.id.customer_top_dialog_name);
		Button addressButton = (Button) popupView
				.findViewById(R.id.customer_top_dialog_address);
		Button addTimeButton = (Button) popupView
				.findViewById(R.id.customer_top_dialog_addTime);
		Button groupButton = (Button) popupView
				.findViewById(R.id.customer_top_dialog_group);
		Button oftenButton = (Button) popupView
				.findViewById(R.id.customer_top_dialog_often);
		Button customButton = (Button) popupView
				.findViewById(R.id.customer_top_dialog_zidingyi);
		ImageView addressImg = (ImageView) popupView
				.findViewById(R.id.customer_top_dialog_address_img);
		// The marker image next to the address option is shown, the option that matches this
		// screen's grouping.
		addressImg.setVisibility(View.VISIBLE);
		TopMenuClickListener cl = new TopMenuClickListener();
		nameButton.setOnClickListener(cl);
		addressButton.setOnClickListener(cl);
		addTimeButton.setOnClickListener(cl);
		groupButton.setOnClickListener(cl);
		oftenButton.setOnClickListener(cl);
		customButton.setOnClickListener(cl);
	}

	/** 排序popup监听内部类 */
	class TopMenuClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The popup is dismissed before any navigation so it does not stay attached while this
			// activity finishes.
			sortPopup.dismiss();
			switch (v.getId()) {
			case R.id.customer_top_dialog_name:// 名称排序
				Log.d("SortByAddress2Activity", "名字排序");
				startSortActivity(PinYinCustomListActivity.class, 0);
				break;
			// Choosing address sort only logs, because this screen already shows that order.
			case R.id.customer_top_dialog_address:// 地址排序
				Log.d("SortByAddress2Activity", "地点排序");
				break;
			case R.id.customer_top_dialog_often:// 联系频率排序
				Log.d("SortByAddress2Activity", "联系频率排序");
				startSortActivity(SortCustomerByPinlv.class, 1);
				break;
			case R.id.customer_top_dialog_addTime:// 添加时间
				Log.d("SortByAddress2Activity", "添加时间排序");
				startSortActivity(SortCustomerByOther.class,
						2);
				break;
			case R.id.customer_top_dialog_group:// 分组排序
				Log.d("SortByAddress2Activity", "分组排序");
				startSortActivity(SortByGroupActivity.class, 3);
				break;
			case R.id.customer_top_dialog_zidingyi:// 自定义
				Log.d("SortByAddress2Activity", "自定义排序");
				startSortActivity(SortByTagActivity.class, 4);
				break;
			}
		}
	}


	/** 根据搜索字符串查询客户并赋值。 */
	final void searchCustomers(final String str) {
		try {
			// The name filter is a prefix match (str followed by %), so "王" finds names starting
			// with 王 and an empty string matches every customer with a non-null name.
			List<KeHuXiangQingEntity> foundCustomers=QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(KeHuXiangQingEntity.class).where("name","like", str+"%"));
			Log.d("SortByAddress2Activity", foundCustomers.size()+"<<<<<<<<<<<<");
			// Clearing and refilling the same list that was given to customerAdapter lets
			// notifyDataSetChanged redraw the results without a new adapter.
			this.customers.clear();
			this.customers.addAll(foundCustomers);
			customerAdapter.notifyDataSetChanged();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** 跳转排序界面 */
	private void startSortActivity(Class<?> clazz,int type) {
		Intent intent = new Intent(SortByAddress2Activity.this,clazz);
		// Type 0 (name sort) sends no extra, so the name-sort screen sees no "type". The others
		// send 1 frequency, 2 add time, 3 group, 4 custom.
		if (type!=0) {//对于默认的跳转（即type==0）不需要设置type
			intent.putExtra("type",type);//设置跳转的type
		}
		startActivity(intent);
		// This screen is finished so the sort screens replace each other rather than stacking up.
		// overridePendingTransition, called just after, swaps in the given animations for this
		// switch.
		finish();
		overridePendingTransition(R.anim.no_translation_in,
				R.anim.no_translation_out);
	}
	/********************客户地址分组记录*******************/
	/**客户信息*/
	private List<KeHuXiangQingEntity> customers = new ArrayList<KeHuXiangQingEntity>();
	/** 地址的分组。 */
	private List<String> addressNames = new ArrayList<String>();
	/** 地址分组中相应地址的客户列表 。 */
	private Map<String, List<KeHuXiangQingEntity>> addressGroups = new HashMap<String, List<KeHuXiangQingEntity>>();
	/**
	 * 加载地址分组所的名称列表。
	 */
	public void loadAddressGroups(){

		// Both collections are shared with addressAdapter, so they are cleared and refilled
		// instead of reassigned; onRestart relies on this.
		addressNames.clear();
		addressGroups.clear();
		List<KeHuXiangQingEntity> noAddress = new ArrayList<KeHuXiangQingEntity>();// 用来放置没有行政地址的客户。
		try {
			//按照省市区标签排序
			List<KeHuXiangQingEntity> list=QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(KeHuXiangQingEntity.class).orderBy("provincepin,citypin,qupin,shangpin,namepin",false));
			
			
			// Holds the key of the group being collected. It is seeded from the first customer so
			// that a first customer with the same key extends the seeded group instead of starting
			// a second entry.
			String addressName = "";
			// With an empty table this whole block is skipped, leaving no groups at all, not even
			// the "未填写地址" one.
			if (list.size() > 0) {
				KeHuXiangQingEntity entity0 = list.get(0);
				if (TextUtil.isNotEmpty(entity0.getVisitprovince())) {
					addressName = entity0.getVisitprovince();
				}
				if (TextUtil.isNotEmpty(entity0.getVisitcity())) {
					// For the four municipalities the city equals the province, so it is not
					// repeated: province 北京市, city 北京市, district 朝阳区 gives the key "北京市朝阳区".
					if ("北京市".equals(entity0.getVisitcity())
							|| "天津市".equals(entity0.getVisitcity())
							|| "上海市".equals(entity0.getVisitcity())
							|| "重庆市".equals(entity0.getVisitcity())) {
						addressName += "";
					} else {
						addressName += entity0.getVisitcity();
					}
				}
				if (TextUtil.isNotEmpty(entity0.getVisitdistrict())) {
					addressName += entity0.getVisitdistrict();
				}
				if (TextUtil.isNotEmpty(entity0.getVisitshangquan())) {
					addressName += entity0.getVisitshangquan();
				}
				if (TextUtil.isNotEmpty(addressName)) {
					addressNames.add(addressName);
					}

			
			//将地址分组
			List<KeHuXiangQingEntity> address = new ArrayList<KeHuXiangQingEntity>();
			// The query order keeps customers with the same address next to each other, so one
			// pass can group them by comparing each key with the previous one.
			for (int i = 0; i < list.size(); i++) {
				// 是否省份为空。
				if (TextUtils.isEmpty(list.get(i).getVisitprovince())) {
					noAddress.add(list.get(i));
					continue;
				}
				KeHuXiangQingEntity entity = list.get(i);
				// Built the same way as the seed key, so equal addresses give equal strings.
				String str = "";
				if (TextUtil.isNotEmpty(entity.getVisitprovince())) {
					str = entity.getVisitprovince();
				}
				if (TextUtil.isNotEmpty(entity.getVisitcity())) {
					if ("北京市".equals(entity.getVisitcity())
							|| "天津市".equals(entity.getVisitcity())
							|| "上海市".equals(entity.getVisitcity())
							|| "重庆市".equals(entity.getVisitcity())) {
						str += "";
					} else {
						str += entity.getVisitcity();
					}
				}
				if (TextUtil.isNotEmpty(entity.getVisitdistrict())) {
					str += entity.getVisitdistrict();
				}
				if (TextUtil.isNotEmpty(entity.getVisitshangquan())) {
					str += entity.getVisitshangquan();
				}
				Log.d("SortByAddress2Activity",PinyinUtils.toPinyin(str));
				// 如果生成的字符串和之前的相同，则将竞客户的名字加入此字符串的列表中。
				if (addressName.equals(str)) {
					address.add(entity);
				} else {
					// 将新的字符串加入到列表中。
					// 但是针对第一个生成的数据，不需要放入到map中（因为没有存在过上个list）。
					if (TextUtil.isNotEmpty(addressName)) {
						addressGroups.put(addressName, address);
					}
					addressNames.add(str);
					// 新建列表，
					// 将刚才找到的客户放入到新的list中。
					address = new ArrayList<KeHuXiangQingEntity>();
					address.add(entity);
					// 将新生成的名称赋值给标记位。
					addressName = str;
				}
				// 当要生成下一个标记（或者轮询完成后），讲此次的标记和列表存入。
				if (i == list.size() - 1) {//遍历到最后一个元素时就把最后的address加入addressGroups
					addressGroups.put(addressName, address);// 更新此地址标记的
				}
			}
			// The no-address group is always appended last, after all named groups.
			if (noAddress.size() > 0) {
				addressNames.add("未填写地址");
				addressGroups.put("未填写地址", noAddress);
			}
		
		}

		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	
	
	/******************  依据搜索后重新显示******************/
	ImageView clearButton;
	RelativeLayout listLayout;
	@Override
	protected void onRestart() {
		// Coming back from another screen reloads the groups into the same collections and tells
		// the grouped adapter to redraw, so edits made elsewhere show up.
		super.onRestart();
		loadAddressGroups();
		addressAdapter.notifyDataSetChanged();
	}
	@Override
	public void onBackPressed() {
		// A GONE group layout means search results are showing, so back first restores the grouped
		// list and only a second back closes the screen.
		if (listLayout.getVisibility()==View.GONE) {//搜索已经显示
			searchListView.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
		}else{
			finish();
		}
	}
}
