/*
 * Lets the user choose a tag for one client record, identified by the "uId" extra, from the
 * current user's tags in the local database, and lets them add or delete tags. Tags are held in
 * the shared tags list that TagAdapter displays. reloadTags refills that list at start, and again
 * when the tag-creation screen returns RESULT_OK for request 0x111. Saving writes the adapter's
 * selectedTag and its pinyin into the client's tag and zidingyi columns. Helper classes that
 * receive this activity build the swipe menu and handle menu and item clicks.
 */
package com.jaltelio.activity2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.adapter2.TagAdapter;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.QdTag;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.PinyinUtils;
import com.jaltelio.view.sideslip.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ClientTagActivity extends BaseActivity implements OnClickListener{
	private SwipeMenuListView swipeListView;
	private View footerView;
	private ImageButton backButton;
	private Button completeButton;
	private String uid;
	/**
	 * reloadTags clears and refills this same list object instead of replacing it, then notifies
	 * the adapter that was built on it.
	 */
	List<QdTag> tags = new ArrayList<QdTag>();
	private String tagName;
	TagAdapter tagAdapter;
	private LinearLayout addTagLayout;
	
	@Override
	protected void initListeners() {
		tagName = getIntent().getStringExtra("tag");
		uid = getIntent().getStringExtra("uId");
		tagAdapter = new TagAdapter(this, 0, tags, tagName);
		// The footer is added as not selectable, so tapping it is not an item click; its add-tag
		// row (R.id.actor) is handled in onClick instead.
		swipeListView.addFooterView(footerView,null,false);
		swipeListView.setAdapter(tagAdapter);
		swipeListView.setSwipeDirection(-1);
		
		ClientTagMenuCreator creator = new ClientTagMenuCreator(this);
		// step 1. create a MenuCreator
		swipeListView.setMenuCreator(creator);

		// step 2. listen for menu item clicks
		swipeListView.setOnMenuItemClickListener(new ClientTagMenuItemListener(this));
		
		// item click listener
		swipeListView.setOnItemClickListener(new TagItemClickListener(this));
		
		// This must come after tagAdapter is created, because reloadTags calls
		// notifyDataSetChanged on it.
		reloadTags();
	}
	
	/**
	 * Deletes the QdTag whose id equals the given value. It first moves every client whose tag
	 * text matches that tag to "未分类", with the pinyin of that text in zidingyi, and updates only
	 * those two columns. Returns true only when every step finishes without a DbException. A
	 * failure partway leaves the earlier client updates in place and the tag not deleted.
	 */
	boolean deleteTag(int position) {
		boolean deleteflag=false;
		try {
			QdTag tag=QiDianApplication.dbUtils.findById(QdTag.class,position);
			List<KeHuXiangQingEntity> clientInfos=QiDianApplication.dbUtils.findAll(KeHuXiangQingEntity.class);
			for (int i = 0; i < clientInfos.size(); i++) {
				KeHuXiangQingEntity clientInfo=clientInfos.get(i);
				if (tag.getTag().equals(clientInfo.getTag())) {
					clientInfo.setTag("未分类");
					clientInfo.setId(clientInfo.getId());
					clientInfo.setZidingyi(PinyinUtils.toPinyin("未分类"));
					QiDianApplication.dbUtils.update(clientInfo,"tag","zidingyi");
				}
			}
			QiDianApplication.dbUtils.deleteById(QdTag.class,position);
			deleteflag=true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return deleteflag;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer to request 0x111, the code used when opening CreatTagActivity,
		// causes a reload.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0x111:
				reloadTags();
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	protected void initViews() {
		swipeListView=(SwipeMenuListView) findViewById(R.id.listview);
		footerView = LayoutInflater.from(this).inflate(R.layout.month_aim_footer, null);
		addTagLayout = (LinearLayout) footerView.findViewById(R.id.actor);
		addTagLayout.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.zidingyiTag_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.zidingyiTag_btn_complete);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_client_tag);
	}
	public void complete(View view){
	}
	
	public void back(View view){
	}
	
	private void reloadTags() {
		tags.clear();
		try {
			// Only tags whose uid column matches the logged-in user's uid are listed.
			List<QdTag> taglist = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(QdTag.class).where("uid", "=", getCurrentUid()));
			tags.addAll(taglist);
			tagAdapter.notifyDataSetChanged();
		} catch (DbException e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * Looks up the client whose _id equals the uid extra. Returns null when a DbException occurs;
	 * otherwise returns whatever findFirst gives.
	 */
	private KeHuXiangQingEntity loadClientEntity(){
		KeHuXiangQingEntity clientInfo = new KeHuXiangQingEntity();
		try {
			clientInfo = QiDianApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(KeHuXiangQingEntity.class).where("_id", "=", uid));
		} catch (DbException e) {
			e.printStackTrace();
			clientInfo = null;
		}
		return clientInfo;
	}
	
	/** 获取当前用户uid */
	private String getCurrentUid() {
		// Any exception while reading currentPerson, such as a NullPointerException when no one is
		// logged in, gives null.
		String uid = null;
		try {
			uid = QiDianApplication.currentPerson.getUid();
		}
		catch(Exception e) {
			uid = null;
		}
		return uid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zidingyiTag_imgBtn_back:
			// Back also saves, but it ignores the outcome and always reports RESULT_OK.
			saveClientTag();
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case R.id.zidingyiTag_btn_complete:
			// Complete closes only after a successful save; on failure the screen stays open with
			// no message.
			if (saveClientTag()) {
				showToast("ClientTagActivity","保存成功");
				setResult(Activity.RESULT_OK);
				finish();
			}
			break;
		case R.id.actor:
			Intent intent=new Intent();
			intent.setClass(this, CreatTagActivity.class);
			startActivityForResult(intent, 0x111);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false when the client can't be loaded or the update throws.
	 */
	private boolean saveClientTag() {
		boolean saveflag=true;
		KeHuXiangQingEntity clientInfo = new KeHuXiangQingEntity();
		clientInfo = loadClientEntity();
		if (clientInfo == null) {
			return false;
		}
		// Setting the id keeps the update aimed at the row loaded by _id = uid.
		clientInfo.setId(uid);
		clientInfo.setTag(tagAdapter.selectedTag);
		clientInfo.setZidingyi(PinyinUtils.toPinyin(tagAdapter.selectedTag));
		try {
			QiDianApplication.dbUtils.update(clientInfo,"tag","zidingyi");
		} catch (DbException e) {
			e.printStackTrace();
			saveflag=false;
		}
		return saveflag;
	}
}
