/*
 * Two-wheel industry/category picker built as a LinearLayout from selector_business_view. Its data
 * holds one industry with one category, so each wheel shows a single item. A change on the first
 * wheel rebuilds the second through updataCategory, and the confirm button hands hyName and
 * currentCategory to the OnEnsureListener with null as the third argument.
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

public class SelectorBusinessViewXT extends LinearLayout implements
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

	public SelectorBusinessViewXT(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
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
		// With one industry the index is always 0, which gives hyName 金融.
		int pCurrent = first.getCurrentItem();
		hyName = mHangye[pCurrent];
		String[] categories = mCategory.get(hyName);
		if (categories == null) {
			categories = new String[] { "" };
		}
		two.setViewAdapter(new ArrayWheelAdapter<String>(context,
				categories, R.layout.wheel_item_layout, R.id.item_name));
		// Resets to the first category, so currentCategory matches index 0.
		two.setCurrentItem(0);
		currentCategory = mCategory.get(hyName)[0];
	}

	private void initBusiness() {
		// One industry, 金融, with one category, 保险; the key must match the mHangye entry exactly,
		// because lookups go by this string.
		mHangye = new String[] {"金融"};

		mCategory = new HashMap<String, String[]>();
		mCategory.put("金融", new String[] {"保险"});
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
			// newValue indexes the current industry's list, which here has only index 0, 保险.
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
