/*
 * Request callback for saving the name: a success posts message 1000 to activity.handler instead
 * of touching the UI from here; the response body and any failure are ignored.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.http.ProgressHttpClient;

class NameSaveCallback extends ProgressHttpClient {
    final XingMingActivity activity;

    NameSaveCallback(XingMingActivity activity, Context context, String url) {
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
