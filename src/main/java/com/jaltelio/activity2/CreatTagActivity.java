/*
 * Creates a tag for the current user, or renames an existing one when an "id" extra is given.
 * Without the extra (id -1) the screen is in create mode. Otherwise initListeners loads the tag
 * and closes the screen if it is missing. submitTag checks the input, then updates or inserts the
 * tag. Success sets RESULT_OK, which makes ClientTagActivity reload its list.
 */
package com.jaltelio.activity2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.QdTag;
import com.jaltelio.qdjournal.R;

/**
 * 创建标签界面
 */
public class CreatTagActivity extends BaseActivity implements OnClickListener{
	private ImageButton backButton;
	private Button completeButton;
	private EditText tagEditText;
	private int tagId;
	private QdTag currentTag;
	
	@Override
	protected void initListeners() {
		try {
			// getIntExtra returns the default -1 when the extra is absent, which selects create
			// mode.
			tagId=getIntent().getIntExtra("id",-1);
		} catch (Exception e) {
		}
		if (tagId!=-1) {
			currentTag=loadTag(tagId);
			if (currentTag==null) {
				showToast("CreatTagActivity", "标签不存在");
				finish();
				return;
			}
			tagEditText.setText(currentTag.getTag());
		}
	}

	@Override
	protected void initViews() {
		tagEditText=(EditText) findViewById(R.id.creatTag_edt_tag);
		backButton=(ImageButton) findViewById(R.id.creatTag_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton=(Button) findViewById(R.id.creatTag_btn_complete);
		completeButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_create_tag);
	}
	
	/**
	 * On success the screen closes with RESULT_OK. On a constraint failure the duplicate message
	 * is shown and the screen stays open.
	 */
	private void saveTag(QdTag tag) {
		try {
			QiDianApplication.dbUtils.saveBindingId(tag);
			showToast("CreatTagActivity","标签创建成功");
			setResult(Activity.RESULT_OK);
			finish();
		} catch (DbException e) {
			e.getMessage();
			// A duplicate tag is recognised by SQLite's constraint exception. Any other
			// DbException shows nothing and leaves the screen open.
			if (e.getCause() instanceof android.database.sqlite.SQLiteConstraintException) {
				showToast("CreatTagActivity", "标签已经存在，不能重复创建");
			}
		}
	}
	
	private QdTag loadTag(int tagId) {
		QdTag tag;
		try {
			tag = QiDianApplication.dbUtils.findById(QdTag.class,tagId);
		} catch (DbException e) {
			e.printStackTrace();
			tag = null;
		}
		return tag;
	}
	
	private void submitTag() {
		if (TextUtils.isEmpty(tagEditText.getText())) {
			showToast("","标签内容不能为空");
		}else if ("未分类".equals(tagEditText.getText().toString())) {
			showToast("CreatTagActivity", "标签已经存在，不能重复创建");
		}else if (tagId!=-1) {
			try {
				currentTag.setTag(tagEditText.getText().toString());
				QiDianApplication.dbUtils.update(currentTag, new String[0]);
				setResult(Activity.RESULT_OK);
				finish();
			} catch (DbException e) {
				e.printStackTrace();
				// A constraint violation from the rename shows the duplicate message and any other
				// failure shows a save-failed message; in both cases the screen stays open.
				if (e.getCause() instanceof android.database.sqlite.SQLiteConstraintException) {
					showToast("CreatTagActivity", "标签已经存在，不能重复创建");
				} else {
					showToast("CreatTagActivity", "标签保存失败");
				}
			}
		}else {
			QdTag tag=new QdTag();
			tag.setTag(tagEditText.getText().toString());
			// The uid is null when no user is logged in.
			tag.setUid(getCurrentUid());
			saveTag(tag);
		}
	}
	
	/** 获取当前用户uid */
	private String getCurrentUid() {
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
		case R.id.creatTag_imgBtn_back:
			// Back closes without setting a result, so the caller does not reload.
			finish();
			break;
		case R.id.creatTag_btn_complete:
			submitTag();
			break;

		default:
			break;
		}
	}
}
