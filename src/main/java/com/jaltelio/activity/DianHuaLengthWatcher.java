/*
 * Caps ModifyDianHuaActivity's remarkEdit at 12 characters. onTextChanged keeps the current text.
 * afterTextChanged writes the length as "n/12" into remarkCountText, and past 12 it shows a toast
 * and cuts the input back. It relies on TextWatcher calling onTextChanged before afterTextChanged,
 * so text is set by the time it is read.
 */
package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class DianHuaLengthWatcher implements TextWatcher {
    private int selectionStart;
    private int selectionEnd;
    private CharSequence text;
    final ModifyDianHuaActivity activity;

    DianHuaLengthWatcher(ModifyDianHuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        this.text = arg0;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        this.selectionStart = activity.remarkEdit.getSelectionStart();
        this.selectionEnd = activity.remarkEdit.getSelectionEnd();
        // The counter is written before any trimming, so at 13 characters it first reads "13/12".
        activity.remarkCountText.setText(text.length() + "/12");
        if (this.text.length() > 12) {
            Toast.makeText(activity, "您输入的字数已经超过了限制！",
                    Toast.LENGTH_SHORT).show();
            // Deletes from one position before the cursor up to the selection end, which removes
            // the character just typed.
            arg0.delete(this.selectionStart - 1, this.selectionEnd);
            int tempSelection = this.selectionStart;
            activity.remarkEdit.setText(arg0);
            activity.remarkEdit.setSelection(tempSelection);
        }
    }
}
