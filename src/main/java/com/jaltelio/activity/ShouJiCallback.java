/*
 * Request callback for adding a phone number: a success posts message 1000 to activity.handler
 * rather than changing the UI from here; the response body and any failure are ignored.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.http.ProgressHttpClient;

class ShouJiCallback extends ProgressHttpClient {
    final ShouJiActivity activity;

    ShouJiCallback(ShouJiActivity activity, Context context, String url) {
        super(context, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        activity.handler.sendEmptyMessage(1000);
    }

    @Override
    public void onFailure() {
    }
}
