/*
 * Limits the remarkValue field of ModifyMianTanActivity to 12 characters, keeping remarkCount
 * current and cutting any text past the limit.
 */
package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class ModifyMianTanContentWatcher implements TextWatcher {
    private CharSequence text;
    private int selectionEnd;
    private int selectionStart;
    final ModifyMianTanActivity activity;

    ModifyMianTanContentWatcher(ModifyMianTanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.selectionStart = this.activity.remarkValue.getSelectionStart();
        this.selectionEnd = this.activity.remarkValue.getSelectionEnd();
        // The counter reads n/12, e.g. 3/12 for three characters.
        this.activity.remarkCount.setText(new StringBuilder(String.valueOf(this.text.length())).append("/12").toString());
        if (this.text.length() > 12) {
            Toast.makeText(this.activity, "您输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            // With no selection, this removes the one character before the cursor; a cursor at 13
            // gives the range 12 to 13.
            editable.delete(this.selectionStart - 1, this.selectionEnd);
            // setText re-enters this watcher and overwrites the selection fields, so the cursor is
            // copied to a local first.
            int selection = this.selectionStart;
            this.activity.remarkValue.setText(editable);
            this.activity.remarkValue.setSelection(selection);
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
