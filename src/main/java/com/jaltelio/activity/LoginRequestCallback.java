/*
 * Handles a successful login request. LoginActivity creates its tables and then starts its task
 * with the response body; failure does nothing here.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.http.ProgressHttpClient;

class LoginRequestCallback extends ProgressHttpClient {
    final LoginActivity activity;

    LoginRequestCallback(LoginActivity activity, Context context, String progressMessage) {
        super(context, progressMessage);
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String resultJson) {
        activity.createTables();
        activity.startTask(resultJson);
    }
}
