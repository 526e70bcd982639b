/*
 * Shows customers grouped under custom tags in an expandable list, with a name search shown in a
 * second list and a top-right menu that jumps to the other sort screens. loadTags fills the tag
 * list and the tag-to-customers map from the database. These same two collections are handed to
 * CustomerGroupAdapter, so refilling them and notifying the adapter refreshes the screen, as
 * onRestart does. searchCustomers works the same way on the customers list behind the search list.
 * A menu choice finishes this screen and starts the chosen one with a "type" extra.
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
import android.widget.RelativeLayout;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.PinYinCustomListActivity;
import com.jaltelio.activity.SortByAddress2Activity;
import com.jaltelio.activity.SortByGroupActivity;
import com.jaltelio.activity.SortCustomerByOther;
import com.jaltelio.activity.TianJiaKeHuActivity;
import com.jaltelio.adapter.CustomerGroupAdapter;
import com.jaltelio.adapter.CustomerListAdapter;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.QdTag;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.ExpandSlideListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义分类，实现分组显示需求，获得自定义标签数据
 * @ClassName:SortByTagActivity
 *
 */
public class SortByTagActivity extends BaseActivity  implements View.OnClickListener{
	private ImageView backButton,pencilButton,moreButton,addButton;
	ImageView clearButton;
	private ExpandSlideListView expandListView;
	RelativeLayout listLayout;
	ListView searchListView;
	private EditText searchEdit;
	
	private CustomerListAdapter customerAdapter;
	private CustomerGroupAdapter tagAdapter;
	/**
	 * Backs the search result list; searchCustomers clears and refills this instance rather than
	 * replacing it, because customerAdapter holds a reference to it.
	 */
	private List<KeHuXiangQingEntity> customers = new ArrayList<KeHuXiangQingEntity>();
	/**
	 * Tag names in display order, and below them the customers for each tag; both are shared with
	 * tagAdapter and rewritten in place by loadTags.
	 */
	private List<String> tags = new ArrayList<String>(); 
	private Map<String,List<KeHuXiangQingEntity>> customersByTag = new HashMap<String,List<KeHuXiangQingEntity>>();
	/**
	 * Rebuilt on every showMenu call and read by SortByTagMenuListener to close the menu before it
	 * navigates.
	 */
	private PopupWindow topDialog;
	
	@Override
	protected void initListeners() {
		// Falls back to -1 when the intent carries no "type"; the value goes to
		// CustomerGroupAdapter unchanged.
		int sortType = getIntent().getIntExtra("type", -1);
		// Tags are loaded before the adapter is built, so its first draw sees the filled
		// collections.
		loadTags();
		tagAdapter = new CustomerGroupAdapter(context, tags, customersByTag, sortType);
		expandListView.setAdapter(tagAdapter);
		
		customerAdapter = new CustomerListAdapter(context, customers);
		searchListView.setAdapter(customerAdapter);
	}

	@Override
	protected void initViews() {
		expandListView = (ExpandSlideListView) findViewById(R.id.elist);
		backButton = (ImageView) findViewById(R.id.kehuliebiao_imgv_back);
		backButton.setOnClickListener(this);
		pencilButton = (ImageView) findViewById(R.id.kehuliebiao_imgv_pencil);
		pencilButton.setOnClickListener(this);
		moreButton = (ImageView) findViewById(R.id.kehuliebiao_imgv_sandian);
		moreButton.setOnClickListener(this);		
		addButton = (ImageView) findViewById(R.id.kehuliebiao_imgv_add);
		addButton.setOnClickListener(this);
		clearButton= (ImageView) findViewById(R.id.kehuliebiao_imgv_clear);
		clearButton.setOnClickListener(this);
		
		listLayout = (RelativeLayout) findViewById(R.id.main_listView_layout);
		searchListView = (ListView) findViewById(R.id.search_listView2);		
		searchEdit=(EditText) findViewById(R.id.kehuliebiao_edt_serch);
		searchEdit.addTextChangedListener(new SortByTagSearchWatcher(SortByTagActivity.this));	
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The views looked up in initViews come from this layout, so it has to be set before they
		// are searched for.
		setContentView(R.layout.activity_sort_by_address2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kehuliebiao_imgv_pencil:
			showToast("SortByAddress2Activity", "点击了铅笔图标111");
			break;
		case R.id.kehuliebiao_imgv_clear:
			// Setting the text goes through the attached text watcher like any other edit.
			searchEdit.setText("");
			break;
		case R.id.kehuliebiao_imgv_back:
			finish();
			break;
		case R.id.kehuliebiao_imgv_sandian:
			showMenu();
			break;
		case R.id.kehuliebiao_imgv_add:
			// Opens the add-customer screen and finishes this one, so it is taken off the back
			// stack.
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
		// Inflates a new popup on each call, sized 200 by 306.5 dp and placed 12 dp from the right
		// and 67 dp from the top of the window.
		View customFromPopupWindow = LayoutInflater.from(context).inflate(R.layout.custormer_top_dialog, null);
		topDialog = new PopupWindow(customFromPopupWindow, CommonUtils.dpToPx(context, 200.0f), CommonUtils.dpToPx(context, 306.5f));
		// Being focusable with a background drawable set lets the popup take key input, and a
		// touch outside it or the back key closes it.
		topDialog.setFocusable(true);
		topDialog.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_bg));
		topDialog.setAnimationStyle(-1);
		topDialog.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, CommonUtils.dpToPx(context, 12.0f), CommonUtils.dpToPx(context, 67.0f));
		Button nameBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_name);
		Button addressBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_address);
		Button addTimeBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_addTime);
		Button groupBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_group);
		Button oftenBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_often);
		Button zidingyiBtn = (Button) customFromPopupWindow.findViewById(R.id.customer_top_dialog_zidingyi);
		
		// 控制自定义图标是否可见属性
		ImageView zidingyiBtnImg = (ImageView) customFromPopupWindow.findViewById(R.id.customer_top_dialog_zidingyi_img);
		// Marks the custom-tag entry as the current sort; the other markers are left as the layout
		// sets them.
		zidingyiBtnImg.setVisibility(View.VISIBLE);
		
		SortByTagMenuListener listener = new SortByTagMenuListener();
		nameBtn.setOnClickListener(listener);
		addressBtn.setOnClickListener(listener);
		addTimeBtn.setOnClickListener(listener);
		groupBtn.setOnClickListener(listener);
		oftenBtn.setOnClickListener(listener);
		zidingyiBtn.setOnClickListener(listener);
	}
	
	class SortByTagMenuListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The menu is closed first so it is not left on a window that openSortActivity is
			// about to finish.
			topDialog.dismiss();
			switch (v.getId()) {
			case R.id.customer_top_dialog_name:
				Log.d("SortByAddress2Activity", "名字排序");
				openSortActivity(PinYinCustomListActivity.class, 0);
				break;
			case R.id.customer_top_dialog_address:
				Log.d("SortByAddress2Activity", "地点排序");
				openSortActivity(SortByAddress2Activity.class, 0);
				break;
			case R.id.customer_top_dialog_often:
				Log.d("SortByAddress2Activity", "联系频率排序");
				openSortActivity(SortCustomerByPinlv.class, 1);
				break;
			case R.id.customer_top_dialog_addTime:
				Log.d("SortByAddress2Activity", "添加时间排序");
				openSortActivity(SortCustomerByOther.class, 2);
				break;
			case R.id.customer_top_dialog_group:
				Log.d("SortByAddress2Activity", "分组排序");
				openSortActivity(SortByGroupActivity.class, 3);
				break;
			case R.id.customer_top_dialog_zidingyi:
				Log.d("SortByAddress2Activity", "自定义排序");
				// This screen is already the custom-tag sort, so this entry only logs.
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * 根据输入的名字搜索客户信息
	 * @param name
	 */
	final void searchCustomers(String name) {
		try {
			// The pattern name + "%" matches names that begin with the input, e.g. "Li" matches
			// "Lin" but not "Ali"; a % or _ typed by the user also acts as a wildcard.
			List<KeHuXiangQingEntity> searchResults = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(KeHuXiangQingEntity.class)
					.where("name", "like", name+"%"));
			Log.d("SortByAddress2Activity", searchResults.size()+"<<<<<<<<<<<<");
			customers.clear();
			customers.addAll(searchResults);
			customerAdapter.notifyDataSetChanged();
		} catch (DbException e) {
			// On a database error the previous results stay in the list.
			e.printStackTrace();
		}
	}
	
	/**
	 * Finishing right after startActivity makes the sort screens replace one another instead of
	 * stacking. overridePendingTransition, called directly after, applies the given animations to
	 * this switch.
	 */
	private void openSortActivity(Class activityClass, int type) {
		Intent intent = new Intent(this, activityClass);
		intent.putExtra("type", type);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.no_translation_in, R.anim.no_translation_out);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloading into the same collections on return picks up tag or customer changes made
		// while the screen was stopped.
		loadTags();
		tagAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 加载自定义标签数据
	 */
	public void loadTags() {
		// Both collections are emptied first, so when a query fails or there are no customers the
		// groups end up empty instead of stale.
		tags.clear();
		customersByTag.clear();
		try {
			List<KeHuXiangQingEntity> allCustomers = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(
					KeHuXiangQingEntity.class).orderBy("zidingyi"));
			List<QdTag> qdTags = QiDianApplication.dbUtils.findAll(QdTag.class);
			// With no customers nothing is added, not even the fallback tag, so no groups are
			// shown.
			if (allCustomers.size() > 0) {
				for (int i = 0; i < qdTags.size(); i++) {
					tags.add(qdTags.get(i).getTag());
				}
				// The fallback group is sorted in among the stored tags by PinyinComparator.
				tags.add("未分类");
				Collections.sort(tags, new PinyinComparator(SortByTagActivity.this));
				// Example: stored tags A and B, with customers tagged A, 未分类 and A, give A two
				// customers, B an empty list and 未分类 one; a customer whose tag matches none of the
				// names appears in no group.
				for (int i = 0; i < tags.size(); i++) {
					String targetTag = tags.get(i);
					List<KeHuXiangQingEntity> customersForSpecificTag = new ArrayList<KeHuXiangQingEntity>();
					for (int j = 0; j < allCustomers.size(); j++) {
						KeHuXiangQingEntity customer = allCustomers.get(j);
						if (allCustomers.get(j).getTag().equals(targetTag)) {
							customersForSpecificTag.add(customer);
						}
						// The list is stored only when the loop reaches the last customer, so
						// every tag gets an entry, empty if no one carries it. This depends on
						// allCustomers being non-empty, which the size check guarantees.
						if (j == allCustomers.size() - 1) {
							customersByTag.put(targetTag, customersForSpecificTag);
						}
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 返回键点击事件，依据是否显示搜索结果来判断
	 */
	@Override
	public void onBackPressed() {
		// The main list layout is hidden while search results show. Back first restores the
		// grouped view and finishes the screen only when that view is already visible.
		if(listLayout.getVisibility()==View.GONE){
			searchListView.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
		}else{
			finish();
		}
	}

}
