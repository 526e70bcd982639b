/*
 * Creates or edits a text note. With an "id" extra the note is loaded into the editor; without it,
 * submitNote creates a new note stamped with the "time" extra. NoteLimitWatcher is attached to the
 * editor, and countText shows the length out of 140. A successful save closes the screen with
 * RESULT_OK.
 */
package com.jaltelio.activity2;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.qdjournal.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditNoteActivity extends BaseActivity implements OnClickListener {
	private ImageButton backButton;
	private Button completeButton;
	EditText noteEditText;
	private SimpleDateFormat dateFormat;
	private int noteId;
	private Date time;
	private QdNoteEntity note;
	TextWatcher textWatcher = new NoteLimitWatcher(this);
	TextView countText;

	@Override
	protected void initListeners() {
		try {
			noteId=getIntent().getIntExtra("id",-1);
			// "time" must be a Serializable Date. It is used only in create mode, where it is
			// formatted.
			time = (Date) getIntent().getSerializableExtra("time");
		} catch (Exception e) {
		}
		if (noteId!=-1) {
			note=loadNote(noteId);
			if (note == null) {
				finish();
				return;
			}
			noteEditText.setText(note.getContent());
			// The counter is set from the loaded content; a 12-character note shows "12/140".
			countText.setText(note.getContent().length()+"/140");
			Editable etext = noteEditText.getText();
			// Puts the cursor at the end of the loaded text.
			noteEditText.setSelection(etext.length());
		}
	}

	@Override
	protected void initViews() {
		noteEditText=(EditText) findViewById(R.id.editNote_edt_note);
		// 添加文本监听
		noteEditText.addTextChangedListener(textWatcher);
		backButton=(ImageButton) findViewById(R.id.editNote_imgBtn_back);
		backButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.editNote_btn_complete);
		completeButton.setOnClickListener(this);
		countText = (TextView) findViewById(R.id.editNote_txt_change);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_note);
		// 设置软键盘初始隐藏
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
	}
	/**
	 * On failure the screen stays open with a message.
	 */
	private void saveNote(QdNoteEntity note) {
		try {
			QiDianApplication.dbUtils.saveBindingId(note);
			showToast("","笔记存储成功");
			setResult(Activity.RESULT_OK);
			finish();
		} catch (DbException e) {
			e.printStackTrace();
			showToast("","笔记存储失败");
		}
	}
	
	private QdNoteEntity loadNote(int nId) {
		QdNoteEntity note;
		try {
			note = QiDianApplication.dbUtils.findById(QdNoteEntity.class,nId);
		} catch (DbException e) {
			e.printStackTrace();
			note = null;
		}
		return note;
	}
	private void submitNote() {
		if (TextUtils.isEmpty(noteEditText.getText().toString())) {
			showToast("","请输入笔记内容");
		}else if (noteId!=-1) {
			try {
				note.setContent(noteEditText.getText().toString());
				// Only the edit path closes the screen itself; on failure the screen stays open
				// with a message.
				QiDianApplication.dbUtils.update(note, new String[0]);
				setResult(Activity.RESULT_OK);
				finish();
			} catch (DbException e) {
				e.printStackTrace();
				showToast("","笔记存储失败");
			}
		}else {
			QdNoteEntity note=new QdNoteEntity();
			note.setContent(noteEditText.getText().toString());
			// The same instant is stored twice: as a full "yyyy-MM-dd HH:mm:ss" timestamp in
			// createtime, and as the day only in date.
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
			// When no user is logged in the uid is left unset.
			if (QiDianApplication.currentPerson!= null) {
				note.setUid(QiDianApplication.currentPerson.getUid());
			}
			note.setCreatetime(sdf2.format(time));
			note.setDate(dateFormat.format(time));
			saveNote(note);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.editNote_imgBtn_back:
			finish();
			break;
		case R.id.editNote_btn_complete:
			submitNote();
			break;

		default:
			break;
		}
	}
}
