/*
 * Request callback for the splash screen whose onSuccess and onFailure are both empty, so neither
 * the response body nor a failure changes the activity.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.http.ProgressHttpClient;

class SplashCallback extends ProgressHttpClient {
    final SplashActivity activity;

    SplashCallback(SplashActivity activity, Context context, String url) {
        super(context, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
    }

    @Override
    public void onFailure() {
    }
}
