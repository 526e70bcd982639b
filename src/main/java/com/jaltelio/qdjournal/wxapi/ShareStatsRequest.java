/*
 * Builds a ProgressHttpClient request whose success and failure callbacks are both empty, so
 * whatever the server answers, or any failure, has no effect here.
 */
package com.jaltelio.qdjournal.wxapi;

import android.content.Context;

import com.jaltelio.http.ProgressHttpClient;

/**
 * 自定义统计请求
 * 
 */
class ShareStatsRequest extends ProgressHttpClient
{
    final WXEntryActivity activity;

    ShareStatsRequest(WXEntryActivity activity, Context context, String requestUrl)
    {
        super(context, requestUrl);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonString)
    {
    }

    @Override
    public void onFailure()
    {
    }
}
