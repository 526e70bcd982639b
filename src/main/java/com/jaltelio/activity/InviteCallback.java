/*
 * HTTP callback created for TuiJianHaoYouActivity.ShareListener; both onSuccess and onFailure are
 * empty, so the request's result has no effect here.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.http.ProgressHttpClient;

class InviteCallback extends ProgressHttpClient {
    final TuiJianHaoYouActivity.ShareListener owner;

    InviteCallback(TuiJianHaoYouActivity.ShareListener owner, Context context, String url) {
        super(context, url);
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
    }

    @Override
    public void onFailure() {
    }
}
