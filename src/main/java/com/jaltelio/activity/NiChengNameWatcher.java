/*
 * Keeps the nickname field of NiChengActivity to at most 4 characters, warning through showToast
 * and cutting any extra character before the cursor.
 */
package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NiChengNameWatcher implements TextWatcher {
    private CharSequence text;
    final NiChengActivity activity;
    private int selectionEnd;
    private int selectionStart;

    NiChengNameWatcher(NiChengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.selectionStart = this.activity.nicknameEdit.getSelectionStart();
        this.selectionEnd = this.activity.nicknameEdit.getSelectionEnd();
        // A 5th character trips this check; with the cursor at 5, the range 4 to 5 is removed.
        if (this.text.length() > 4) {
            this.activity.showToast("NiChengActivity", "昵称输入长度不能超过4个字！");
            editable.delete(this.selectionStart - 1, this.selectionEnd);
            // setText re-enters this watcher and overwrites the selection fields, so the cursor is
            // copied first.
            int selection = this.selectionStart;
            this.activity.nicknameEdit.setText(editable);
            this.activity.nicknameEdit.setSelection(selection);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
    }
}
