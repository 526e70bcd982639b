/*
 * Shows every customer in an expandable list grouped by pinyin, with a letter sidebar, a
 * name-prefix search, a popup of sort choices and an add button. loadCustomers refills the
 * customers list that PinyinListAdapter holds, rebuilds its index and starts
 * PinYinCustomDelayedRefresh on a new thread. Text typed into the search box goes to
 * PinYinCustomSearchWatcher, and searchCustomers refills searchResults for CustomerListAdapter.
 * initListeners uses views found in initViews, so initViews must run first. Choosing a sort option
 * or the add button replaces this screen with another activity and finishes it.
 */
package com.jaltelio.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.jaltelio.adapter.CustomerListAdapter;
import com.jaltelio.customer.detail.CustomerDetailImpl;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.ExpandSlideListView;
import com.jaltelio.view.pinyinview.PinYinAssortView;
import com.jaltelio.view.pinyinview.PinyinListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * useInfo: 客户列表页面
 */
public class PinYinCustomListActivity extends BaseActivity implements View.OnClickListener{
    ExpandSlideListView listView;
    PinyinListAdapter adapter;
    private PinYinAssortView assortView;
    
    private CustomerListAdapter searchAdapter;
    private EditText searchEdit;
    ImageView clearImage;
    
    ListView searchListView;
    RelativeLayout listLayout;
    private PopupWindow popupWindow;
    
    private ProgressDialog progressDialog4;
    
    /**
     * Shared by reference with the pinyin adapter; it is only changed in place, never reassigned,
     * so the adapter sees every reload.
     */
    private List<KeHuXiangQingEntity> customers = new ArrayList<KeHuXiangQingEntity>();
    /**
     * Shared the same way with the search adapter and refilled in place by searchCustomers.
     */
    private List<KeHuXiangQingEntity> searchResults = new ArrayList<KeHuXiangQingEntity>();
    
    private ImageView backImage;
    private ImageView sandianImage;
    private ImageView addImage;
    private Intent intent;
    
    private boolean loading = false;
    
    @Override
   	protected void onResume() {
   		super.onResume();
   	}

	@Override
	protected void initListeners() {
		listView = (ExpandSlideListView) findViewById(R.id.elist);
        assortView = (PinYinAssortView) findViewById(R.id.assort);
        adapter = new PinyinListAdapter(context, customers,1);
        listView.setAdapter(adapter);

        // Must come before the expand loop, because the group count comes from the index rebuilt
        // in loadCustomers.
        loadCustomers();
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
        	listView.expandGroup(i);
        }
        
        assortView.setOnTouchAssortListener(new PinYinCustomLetterListener(this));
        searchAdapter = new CustomerListAdapter(this,searchResults);;
        // searchListView was found in initViews.
        searchListView.setAdapter(searchAdapter);
        
        //检测登录信息，确保信息不会丢失
        if(QiDianApplication.currentPerson == null){
        	showToast("PinYinCustomListActivity","登录后才能保证资料不会丢失");
        }
	}

	@Override
	protected void initViews() {
		backImage = (ImageView) findViewById(R.id.kehuliebiao_imgv_back);
		backImage.setOnClickListener(this);
		
		sandianImage = (ImageView) findViewById(R.id.kehuliebiao_imgv_sandian);
		sandianImage.setOnClickListener(this);
		
		addImage = (ImageView) findViewById(R.id.kehuliebiao_imgv_add);
		addImage.setOnClickListener(this);
		
		clearImage = (ImageView) findViewById(R.id.kehuliebiao_imgv_clear);
		clearImage.setOnClickListener(this);
		
		listLayout = (RelativeLayout) findViewById(R.id.main_listView_layout);
		searchListView = (ListView) findViewById(R.id.search_listView);
		
		searchEdit = (EditText) findViewById(R.id.kehuliebiao_edt_serch);
	    searchEdit.addTextChangedListener(new PinYinCustomSearchWatcher(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	    setContentView(R.layout.pinyin_kehuliebiao);
	}
	
	/**
	 * Prefix match through SQL LIKE: key "张" becomes "张%" and matches every name starting with 张,
	 * and an empty key matches all names. Results are copied into searchResults in place so the
	 * adapter keeps the same list; on DbException the previous results stay.
	 */
	final void searchCustomers(String serchKey) {
		List<KeHuXiangQingEntity> cs;
		try {
			cs = QiDianApplication.dbUtils.findAll(
					com.lidroid.xutils.db.sqlite.Selector.from(KeHuXiangQingEntity.class)
					.where("name", "like", serchKey+"%"));
			Log.d("PinYinCustomListActivity", cs.size()+"<<<<<<<<<<<<");
			searchResults.clear();
			searchResults.addAll(cs);
			searchAdapter.notifyDataSetChanged();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created when the activity is constructed, with this activity passed in.
	 */
	Handler handler = new PinYinCustomListHandler(this);

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.kehuliebiao_imgv_clear: {	
			// setText fires the search watcher added in initViews, this time with empty text.
			searchEdit.setText("");
		}
			break;
		case R.id.kehuliebiao_imgv_back: {	
			finish();
		}
			break;
		case R.id.kehuliebiao_imgv_sandian: {	
			showSortMenu();
		}
			break;
		case R.id.kehuliebiao_imgv_add: {
			// The list closes after starting the add page, so it is not left in the back stack.
			intent = new Intent(this, TianJiaKeHuActivity.class);
			startActivity(intent);
			finish();
		}
			break;
		}
	}

	/**
	 * 加载客户列表
	 */
    public void loadCustomers(){
    	// The dialog is shown before the load; closing it is left to dismissLoadingDialog.
    	showLoadingDialog();
    	CustomerDetailImpl customerInfo = new CustomerDetailImpl();
    	List<KeHuXiangQingEntity> list = customerInfo.getClients();
    	Log.d("PinYinCustomListActivity", "list.size=========" + list.size());
        // Order matters: the list and the converter's sections are cleared before the new rows go
        // in, and rebuildIndex runs last, so the index describes the current rows only.
        customers.clear();
        adapter.getConverter().getSections().clear();
        customers.addAll(list);
        adapter.rebuildIndex();
        new Thread(new PinYinCustomDelayedRefresh(this)).start();
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  	super.onActivityResult(requestCode, resultCode, data);
	  	
	  	// A RESULT_OK for request code 273 closes this list, and one for 275 reloads it; any other
	  	// result is ignored.
	  	if(requestCode==273 && resultCode == BaseActivity.RESULT_OK){
	  		finish();
	  	}

	  	if (requestCode == 275 && resultCode == BaseActivity.RESULT_OK) {
	  		loadCustomers();
	  	}
	 }

	/**
	 * 按下手机的返回键后要做的处理
	 */
    @Override
    public void onBackPressed() {
    	// While the main list is hidden, back brings it back and hides the search list instead of
    	// leaving the screen.
    	if (listLayout.getVisibility() == View.GONE) {
    		searchListView.setVisibility(View.GONE);
    		listLayout.setVisibility(View.VISIBLE);
    	}else {
    		finish();
    	}
    }
    
    /**
     * 显示客户列表排序按钮对话框
     */
    @SuppressWarnings("deprecation")
	private void showSortMenu(){
    	// A new popup is built on each open, and the field then points to it, so
    	// TopDialogClickListener dismisses the newest one.
    	View view = LayoutInflater.from(context).inflate(R.layout.custormer_top_dialog, null);
    	popupWindow = new PopupWindow(view, 
	      			CommonUtils.dpToPx(context, 200), CommonUtils.dpToPx(context, 306.5f));
	       // Focus plus a background drawable let a touch outside the popup dismiss it.
	       popupWindow.setFocusable(true);
	       popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_bg));
	       // -1 selects the platform's default popup animation.
	       popupWindow.setAnimationStyle(-1);
    	// Anchored top-right, 12dp in from the right edge and 67dp down.
    	popupWindow.showAtLocation(this.getWindow().getDecorView(),  Gravity.TOP | Gravity.RIGHT, 
    			CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 67));
    	
    	Button btn_sortByName = (Button)view.findViewById(R.id.customer_top_dialog_name);
    	Button btn_sortByAddress = (Button)view.findViewById(R.id.customer_top_dialog_address);
    	Button btn_sortByAddTime = (Button)view.findViewById(R.id.customer_top_dialog_addTime);
    	Button btn_sortByGroup = (Button)view.findViewById(R.id.customer_top_dialog_group);
    	Button btn_sortByOften = (Button)view.findViewById(R.id.customer_top_dialog_often);
        Button btn_sortByZidingyi = (Button)view.findViewById(R.id.customer_top_dialog_zidingyi);
    
       	ImageView nameImg = (ImageView) view.findViewById(R.id.top_dialog_name_img);
       	// The name option's marker is shown because this page is the name-ordered list.
       	nameImg.setVisibility(View.VISIBLE);
       	
    	TopDialogClickListener listener = new TopDialogClickListener();
    	btn_sortByName.setOnClickListener(listener);
    	btn_sortByAddress.setOnClickListener(listener);
    	btn_sortByAddTime.setOnClickListener(listener);
    	btn_sortByGroup.setOnClickListener(listener);
    	btn_sortByOften.setOnClickListener(listener);
        btn_sortByZidingyi.setOnClickListener(listener);
    }
    
    /**
     * 点击客户列表排序按钮弹出的对话框上的按钮事件响应
     */
    class TopDialogClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			// Every option first closes the popup.
			popupWindow.dismiss();   
			switch (v.getId()) {
			case R.id.customer_top_dialog_name:
				// Name order is this page itself, so nothing else happens.
				Log.d("PinYinCustomListActivity","名字排序");
				break;
			case R.id.customer_top_dialog_address:
				Log.d("PinYinCustomListActivity","地点排序");
				openSortPage(SortByAddress2Activity.class, 0);
				break;
			case R.id.customer_top_dialog_often:
				Log.d("PinYinCustomListActivity","联系频率排序");
				openSortPage(SortCustomerByPinlv.class, 1);
				break;
			case R.id.customer_top_dialog_addTime:
				Log.d("PinYinCustomListActivity","添加时间排序");
				openSortPage(SortCustomerByOther.class, 2);
				break;
			case R.id.customer_top_dialog_group:
				Log.d("PinYinCustomListActivity","分组排序");
				openSortPage(SortByGroupActivity.class, 3);
				break;
			// Each option passes its own "type" value from 0 to 4 to the page it opens.
			case R.id.customer_top_dialog_zidingyi:
				openSortPage(SortByTagActivity.class, 4);
        	default:
			   break;
			}
		}
    };
    
    /**
     * 打开分类页面，显示分类列表
     * @param clazz 分类页面类
     * @param type 分类方式
     */
    private void openSortPage(Class<?> clazz, int type){
    	// Opens the sort page in place of this list, which finishes; the transition override is
    	// applied after startActivity and finish so it covers this switch.
    	Intent it = new Intent(this, clazz);
    	it.putExtra("type", type);
    	startActivity(it);
    	finish();
    	overridePendingTransition(R.anim.no_translation_in,R.anim.no_translation_out);
    }
    
    private void showLoadingDialog(){
    	// Indeterminate dialog stored in progressDialog4 so dismissLoadingDialog can close it.
    	progressDialog4 = ProgressDialog.show(context, "", "正在加载列表，请稍候...", true);
    }
    
    final void dismissLoadingDialog(){
    	// Only dismisses while the dialog is still showing.
    	if (progressDialog4.isShowing()) {
    		progressDialog4.dismiss();
    	}
    }

}
