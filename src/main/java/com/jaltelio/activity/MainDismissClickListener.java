/*
 * A click listener that hides MainActivity's guideView and then calls finishGuide, ending the
 * guide from whatever step is shown.
 */
package com.jaltelio.activity;

import android.view.View;

class MainDismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.guideView.setVisibility(View.GONE);
        activity.finishGuide();
    }
}
