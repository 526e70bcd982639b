/*
 * A click listener that advances MainActivity's guide by one step on every click.
 */
package com.jaltelio.activity;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.nextGuideStep();
    }
}
