/*
 * Builds four stretched image pages in initData, hands that same list to GuidePagerAdapter in
 * initViews, and wires the last page's click in initListeners. Both later steps read pages, so
 * initData must run first. finishGuide stores the seen flag, starts MainActivity and finishes.
 */
package com.jaltelio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jaltelio.BaseActivity;
import com.jaltelio.qdjournal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页: guide1 到 guide4 四页, 最后一页的按钮进入主界面。
 */
public class GuideActivity extends BaseActivity {

	private ViewPager guidePages;
	private List<View> pages;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_guide);
		// List order is page order, and the last entry always acts as the start button.
		pages = new ArrayList<View>();
		for (int image : new int[] { R.drawable.guide1, R.drawable.guide2,
				R.drawable.guide3, R.drawable.guide4 }) {
			ImageView page = new ImageView(this);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setImageResource(image);
			pages.add(page);
		}
		// 最后一页本身就是进入主界面的按钮
		pages.get(pages.size() - 1).setId(R.id.guide_3);
	}

	@Override
	protected void initViews() {
		guidePages = (ViewPager) findViewById(R.id.guidePages);
		guidePages.setAdapter(new GuidePagerAdapter(pages));
	}

	@Override
	protected void initListeners() {
		// size() - 1 rather than a fixed index keeps the button on the last page if images are
		// added or removed.
		pages.get(pages.size() - 1).setOnClickListener(new GuideStartListener(this));
	}

	/**
	 * 记下引导已看过(SplashActivity读取的标记), 进入主界面。
	 */
	void finishGuide() {
		SharedPreferences.Editor editor = getSharedPreferences("my_pref",
				Context.MODE_PRIVATE).edit();
		// The flag is stored as the string "false", not as a boolean, so readers must compare
		// strings.
		editor.putString("guide_activity", "false");
		// commit writes synchronously, so the flag is saved before MainActivity starts.
		editor.commit();
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes the guide from the back stack, so Back from MainActivity does not
		// return here.
		finish();
	}
}
