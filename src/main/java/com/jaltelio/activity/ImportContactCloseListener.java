/*
 * Click handler that finishes ImportContactActivity, closing the contact-import screen with no
 * further action.
 */
package com.jaltelio.activity;

import android.view.View;

class ImportContactCloseListener implements View.OnClickListener {
    final ImportContactActivity activity;

    ImportContactCloseListener(ImportContactActivity importContactActivity) {
        activity = importContactActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
