package com.jaltelio.activity;

import android.os.Bundle;

class MoreLoginRunnable implements Runnable {
    final MoreActivity activity;
    private final Bundle extras;

    MoreLoginRunnable(MoreActivity activity, Bundle bundle) {
        this.activity = activity;
        this.extras = bundle;
    }

    @Override
    public void run() {
        // Each run shares the captured extras to QQ through qqAuth with a new QQShareListener.
        this.activity.qqAuth.shareToQQ(this.activity, this.extras, this.activity.new QQShareListener());
    }
}
