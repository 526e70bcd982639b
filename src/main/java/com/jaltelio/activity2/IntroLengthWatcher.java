/*
 * Keeps the intro box within 140 characters. onTextChanged records the latest text, then
 * afterTextChanged updates the "n/140" counter and, once the limit is passed, deletes before the
 * cursor and puts the cursor back.
 */
package com.jaltelio.activity2;

import android.text.Editable;
import android.text.TextWatcher;

class IntroLengthWatcher implements TextWatcher {
	private CharSequence lastText;
	private int selectionEnd;
	private int selectionStart;
	final GeRenJianJieActivity activity;


	IntroLengthWatcher(GeRenJianJieActivity geRenJianJieActivity) {
		this.activity = geRenJianJieActivity;
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		// Kept so that afterTextChanged, which follows for the same edit, can read the new length.
		lastText = paramCharSequence;
	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {

	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
		selectionStart = activity.introEdit.getSelectionStart();
		selectionEnd = activity.introEdit.getSelectionEnd();
		activity.countText.setText(lastText.length() + "/140");
		if (lastText.length() > 140) {
			activity.showToast("GeRenJianJieActivity", "您输入的字数已经超过了限制！");
			// Deletes one character before the cursor plus any selected range; for example, a
			// cursor at 141 with no selection removes the range 140 to 141.
			paramEditable.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			// setText replaces the content, so the cursor start saved beforehand is applied again
			// afterwards.
			activity.introEdit.setText(paramEditable);
			activity.introEdit.setSelection(tempSelection);
		}
	}

}
