/*
 * Caps the note in EditNoteActivity at 140 characters, keeps a count label of the form "n/140",
 * and allows the over-limit toast at most once per two seconds. afterTextChanged detaches the
 * activity's textWatcher while it trims and resets the text, then reattaches it.
 * ResetInputTimerTask re-enables the toast after the delay.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.Timer;

/**对输入框的输入进行监控和控制
 *  
 */
class NoteLimitWatcher implements TextWatcher {
	
	final EditNoteActivity	activity;
	/**
	 * Set in onTextChanged and read in afterTextChanged for the current length.
	 */
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	/**
	 * Defaults to false, so no toast shows until a ResetInputTimerTask from an earlier edit has
	 * set it.
	 */
	boolean allowToast;
	
	NoteLimitWatcher(EditNoteActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence addedContent, int start, int before, int count) {
		lastText = addedContent;
	}

	@Override
	public void beforeTextChanged(CharSequence addedContent, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable addedContent) {
		selectionStart = activity.noteEditText.getSelectionStart();
		selectionEnd = activity.noteEditText.getSelectionEnd();
		// Removing the watcher first keeps the delete and setText below from calling this method
		// again.
		activity.noteEditText.removeTextChangedListener(activity.textWatcher);
		activity.countText.setText(lastText.length() + "/140");
		
		if(!TextUtils.isEmpty(activity.noteEditText.getText())) {
			// The loop deletes the character before the caret until the length is 140. For
			// example, 150 characters lose 10.
			while (lastText.length() > 140) {
				if(allowToast) {
					allowToast = false;
					activity.showToast("EditNoteActivity", "您输入的字数已经超过了限制！");
				}
				
				addedContent.delete(selectionStart - 1, selectionEnd);
				selectionStart--;
				selectionEnd--;
				activity.countText.setText(lastText.length() + "/140");
			}
		}
		
		// Setting the text moves the caret, so setSelection puts it back at the adjusted start.
		activity.noteEditText.setText(addedContent);
		activity.noteEditText.setSelection(selectionStart);
		activity.noteEditText.addTextChangedListener(activity.textWatcher);
		
		if(!activity.isFinishing()) {
			// Each edit schedules a new Timer that sets allowToast again after 2000 ms.
			new Timer().schedule(new ResetInputTimerTask(this), 2000L);
		}
	}

}//end class NoteLimitWatcher
