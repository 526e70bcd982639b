/*
 * A ProgressHttpClient for LoginActivity whose success and failure handlers both do nothing. Only
 * the base class, built from the context and progress message, does any work.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.http.ProgressHttpClient;

class EmptyLoginCallback extends ProgressHttpClient {
    final LoginActivity activity;

    EmptyLoginCallback(LoginActivity activity, Context context, String progressMessage) {
        super(context, progressMessage);
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String responseJson) {
        // do nothing here
    }
};
