/*
 * Limits the jiezhangEdit field of ModifyDuanXunActivity to 12 characters, keeping
 * jiezhangCountText current and cutting any text past the limit.
 */
package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class ModifyDuanXunTitleWatcher implements TextWatcher {
    private CharSequence text;
    private int selectionEnd;
    private int selectionStart;
    final ModifyDuanXunActivity activity;

    ModifyDuanXunTitleWatcher(ModifyDuanXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.selectionStart = this.activity.jiezhangEdit.getSelectionStart();
        this.selectionEnd = this.activity.jiezhangEdit.getSelectionEnd();
        // The counter reads n/12, e.g. 7/12 for seven characters.
        this.activity.jiezhangCountText.setText(new StringBuilder(String.valueOf(this.text.length())).append("/12").toString());
        if (this.text.length() > 12) {
            Toast.makeText(this.activity, "您输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            // With no selection, this drops the one character before the cursor; a cursor at 13
            // gives the range 12 to 13.
            editable.delete(this.selectionStart - 1, this.selectionEnd);
            // setText re-enters this watcher and overwrites the selection fields, so the cursor is
            // kept in a local first.
            int selection = this.selectionStart;
            this.activity.jiezhangEdit.setText(editable);
            this.activity.jiezhangEdit.setSelection(selection);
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
