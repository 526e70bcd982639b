/*
 * HTTP callback for LoginActivity. On success it clears stored personal info and hands the
 * response to startThread; a failure does nothing.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.http.ProgressHttpClient;

class LoginErrorCallback extends ProgressHttpClient {
    final LoginActivity activity;

    LoginErrorCallback(LoginActivity loginActivity, Context context, String url) {
        super(context, url);
        activity = loginActivity;
    }

    @Override
    public void onFailure() {}

    @Override
    public void onSuccess(String response) {
        activity.clearPersonInfo();
        activity.startThread(response);
    }
}
