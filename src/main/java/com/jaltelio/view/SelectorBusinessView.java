/*
 * Two-wheel picker for an industry and one of its categories, built as a LinearLayout from
 * selector_business_view. The first wheel lists mHangye. Whenever it changes, updataCategory
 * rebuilds the second wheel from mCategory and resets it to the first entry. hyName and
 * currentCategory hold the current pair, and the confirm button hands that pair to the registered
 * OnEnsureListener with null as the third argument.
 */
package com.jaltelio.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaltelio.qdjournal.R;
import com.jaltelio.view.widget.OnWheelChangedListener;
import com.jaltelio.view.widget.WheelView;
import com.jaltelio.view.widget.adapter.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.Map;

public class SelectorBusinessView extends LinearLayout implements
		View.OnClickListener, OnWheelChangedListener {

	private Context context;
	private Button sure;

	private WheelView first;
	private WheelView two;
	private String[] mHangye;

	private String hyName;

	private Map<String, String[]> mCategory;
	private String currentCategory;
	private OnEnsureListener listener;

	public SelectorBusinessView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// Adds the layout's views as children of this LinearLayout, so the findViewById calls
		// below search them.
		LayoutInflater.from(context).inflate(R.layout.selector_business_view,
				this);
		sure = (Button) findViewById(R.id.buswheel_enter_btn);
		first = (WheelView) findViewById(R.id.buswheel_first);
		two = (WheelView) findViewById(R.id.buswheel_two);
		initWheelView(first);
		initWheelView(two);

		first.addChangingListener(this);
		two.addChangingListener(this);

		sure.setOnClickListener(this);
		// Must run before the adapter is set and before updataCategory, since both read mHangye
		// and mCategory.
		initBusiness();
		first.setViewAdapter(new ArrayWheelAdapter<String>(context, mHangye,
				R.layout.wheel_item_layout, R.id.item_name));
		updataCategory();
	}

	private void updataCategory() {
		// Finds the chosen industry's categories; e.g. first index 0 gives 金融, whose list starts
		// with 保险.
		int pCurrent = first.getCurrentItem();
		hyName = mHangye[pCurrent];
		String[] categories = mCategory.get(hyName);
		// A missing key falls back to one blank item for the second wheel.
		if (categories == null) {
			categories = new String[] { "" };
		}
		two.setViewAdapter(new ArrayWheelAdapter<String>(context,
				categories, R.layout.wheel_item_layout, R.id.item_name));
		// Resets to the first category whenever the industry changes, so currentCategory matches
		// index 0.
		two.setCurrentItem(0);
		currentCategory = mCategory.get(hyName)[0];
	}

	private void initBusiness() {
		// Twelve industries, each also a key in mCategory below; lookups go by these exact
		// strings, so any rename must match in both places.
		mHangye = new String[] {"金融","建材","设计","信息技术","电子技术","快消品","专业服务","传媒",
				"能源与原材料","医疗与医药","生产制造","营销服务"};

		// Every category list ends with 其他.
		mCategory = new HashMap<String, String[]>();
		mCategory.put("金融", new String[] {"保险","信托","借贷","租赁","其他"});
		mCategory.put("建材", new String[] {"门窗","墙面","地面","灯具","橱柜","卫浴","钢材","木材","五金","电器","电梯","园林","其他"});
		mCategory.put("设计", new String[] {"建筑","室内","家具","工业","平面","三维","多媒体","珠宝","玩具","包装","礼品","其他"});
		mCategory.put("信息技术", new String[] {"软件","硬件","IT服务","互联网","通讯","电商","其他"});
		mCategory.put("电子技术", new String[] {"电子技术","半导体","仪器仪表","工业自动化","其他"});
		mCategory.put("快消品", new String[] {"烟","酒","糖","茶","食品","饮料","日化","水果","生鲜","蔬菜","保健品","其他"});
		mCategory.put("专业服务", new String[] {"法律","财务","健康","管理","留学","移民","旅游","培训","健身","美容","其他"});
		mCategory.put("传媒", new String[] {"电视","报刊","书籍","印刷","出版","互联网","其他"});
		mCategory.put("能源与原材料", new String[] {"石油","化工","电气","水利","新能源","其他"});
		mCategory.put("医疗与医药", new String[] {"中药","西药","物理诊断器具","影像类","分析仪器","电生理类","普通手术器械","光导手术器械","辅助手术器械","放射治疗机械","其他"});
		mCategory.put("生产制造", new String[] {"汽车","大家电","小家电","数码产品","机械","设备","重工","办公用品","其他"});
		mCategory.put("营销服务", new String[] {"广告","公关","会展","市场推广","招商","其他"});
	}

	private void initWheelView(WheelView view) {
		Log.d(">>>>>>>>>>>>", "<<<<<<<<<<<<<<<<<<<");
		view.setVisibleItems(5);
		view.setWheelBackground(R.drawable.wheel_bg_holo);
		view.setWheelForeground(R.drawable.wheel_val_holo);
		view.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// One listener serves both wheels, so which wheel fired decides the action.
		if (wheel == first) {
			updataCategory();
		}
		if (wheel == two) {
			// newValue is an index into the current industry's list; e.g. 3 under 建材 gives 灯具.
			currentCategory = mCategory.get(hyName)[newValue];
		}
	}

	public void setEnsureBtnListener(OnEnsureListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buswheel_enter_btn:
			if (listener != null) {
				// Only two levels are reported; the third argument is null here.
				listener.onEnsure(hyName, currentCategory, null);
			}
			break;

		default:
			break;
		}
	}

	public interface OnEnsureListener {

		public void onEnsure(String hyName, String daleiName, String xiaoleiName);

	}

}
