/*
 * Switches between a news tab and an ideas tab that share one container, keeping both fragments
 * attached and toggling visibility instead of replacing them. initListeners adds both fragments,
 * showing news and hiding ideas, and selects the first tab; onClick hides the fragment at
 * lastIndex, shows the one at currentIndex and moves the selected state between the buttons. It
 * needs initViews to have run first, because the tab buttons it puts into the tabs array are
 * looked up there.
 */
package com.jaltelio.activity2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.jaltelio.BaseActivity;
import com.jaltelio.fragments.IdeaFragment;
import com.jaltelio.fragments.NewsFragment;
import com.jaltelio.qdjournal.R;

public class NewsAndIdeaActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageButton backButton;
	private Button newsTab, ideaTab;
	private FrameLayout fragmentContainer;
	private NewsFragment newsFragment;
	private IdeaFragment ideaFragment;
	private Button[] tabs;
	private Fragment[] fragments;
	/**
	 * Index into tabs and fragments; both start at 0, matching the news fragment shown at startup,
	 * and the back button leaves them equal so no switch runs.
	 */
	private int currentIndex, lastIndex;

	@Override
	protected void initListeners() {
		tabs = new Button[] {newsTab, ideaTab};
		tabs[0].setSelected(true);
		newsFragment = new NewsFragment(this);
		ideaFragment = new IdeaFragment();
		fragments = new Fragment[] { newsFragment, ideaFragment};
		getSupportFragmentManager().beginTransaction()
				.add(R.id.newsidea_fragment_layout, newsFragment)
				.add(R.id.newsidea_fragment_layout, ideaFragment)
				.hide(ideaFragment)
				.show(newsFragment)
				.commit();
	}

	@Override
	protected void initViews() {
		
		backButton = (ImageButton) findViewById(R.id.newsandidea_imgBtn_back);
		newsTab = (Button) findViewById(R.id.bt_newsidea_news);
		ideaTab = (Button) findViewById(R.id.bt_newsidea_idea);
		fragmentContainer = (FrameLayout) findViewById(R.id.newsidea_fragment_layout);
		
		backButton.setOnClickListener(this);
		newsTab.setOnClickListener(this);
		ideaTab.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.actiivty_newsandidea);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.newsandidea_imgBtn_back:
			finish();
			break;
		case R.id.bt_newsidea_news:
			currentIndex = 0;
			break;
		case R.id.bt_newsidea_idea:
			currentIndex = 1;
			break;
		}
		if(lastIndex != currentIndex){
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.hide(fragments[lastIndex]);
			// Both fragments are added at startup, so this add only runs for a fragment that is no
			// longer attached.
			if(!fragments[currentIndex].isAdded()){
				transaction.add(R.id.newsidea_fragment_layout,fragments[currentIndex]);
			}
			transaction.show(fragments[currentIndex]).commit();
			tabs[lastIndex].setSelected(false);
			tabs[currentIndex].setSelected(true);
			lastIndex = currentIndex;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The news list is refreshed on every resume, so returning from another screen shows
		// current entries.
		newsFragment.refreshList();
	}
}
