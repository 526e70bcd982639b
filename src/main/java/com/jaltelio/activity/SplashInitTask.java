/*
 * Runs reportAppStatistics off the main thread through AsyncTask; it publishes no progress and
 * returns no result.
 */
package com.jaltelio.activity;

import android.os.AsyncTask;

class SplashInitTask extends AsyncTask<Void, Integer, Void> {
    final SplashActivity activity;

    SplashInitTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.reportAppStatistics();
        return null;
    }
}
