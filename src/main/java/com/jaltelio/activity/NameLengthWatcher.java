/*
 * Caps the name field at four characters: after an edit that goes over the cap, it shows a toast,
 * removes the character before the cursor and puts the text back into name_edt.
 */
package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NameLengthWatcher implements TextWatcher {
    /**
     * Latest text recorded by onTextChanged; afterTextChanged reads its length.
     */
    private CharSequence text;
    private int selectionStart;
    private int selectionEnd;

    final XingMingActivity activity;

    NameLengthWatcher(XingMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.name_edt.getSelectionStart();
        selectionEnd = activity.name_edt.getSelectionEnd();
        // names are limited to 4 characters; drop the character just typed
        if (text.length() > 4) {
            activity.showToast("XingMingActivity", "姓名输入长度不能超过4个字！");
            // Deletes the range from selectionStart - 1 to selectionEnd, e.g. with the cursor at 5
            // after typing "abcde", range 4..5 goes, leaving "abcd".
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            // setText runs this watcher again on the shortened text, which is now within the cap
            // and is left as it is.
            activity.name_edt.setText(s);
            activity.name_edt.setSelection(tempSelection);
        }
    }
}
