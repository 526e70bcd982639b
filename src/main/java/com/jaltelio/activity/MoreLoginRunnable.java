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
        // Each run sends the captured extras through client with a new LoginListener.
        this.activity.client.send(this.activity, this.extras, this.activity.new LoginListener());
    }
}
