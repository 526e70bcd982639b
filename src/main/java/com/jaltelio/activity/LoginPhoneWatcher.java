/*
 * Updates the login avatar as the account field changes. At exactly 11 characters it looks up the
 * uid saved under that account text and loads its bitmap; any other length resets the image to the
 * default grey avatar.
 */
package com.jaltelio.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jaltelio.qdjournal.R;
import com.jaltelio.util.ImageUtils;

class LoginPhoneWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneWatcher(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 输入完整手机号后显示该账户的头像
        if (charSequence.length() == 11) {
            // The key is the typed account text, matching the account-to-uid entry the login
            // callback stores; an unknown account yields a null uid.
            String uid = activity.prefs.getString(String.valueOf(charSequence), null);
            activity.avatarBitmap = new ImageUtils(activity.context, uid, activity.handler)
                    .loadBitmap();
            if (activity.avatarBitmap != null) {
                activity.avatarImage.setImageBitmap(activity.avatarBitmap);
            }
        } else {
            activity.avatarImage.setImageResource(R.drawable.touxiang_man_gray);
        }
    }
}
