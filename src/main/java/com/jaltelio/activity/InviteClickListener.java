/*
 * Click handler that delegates to the activity's shareApp, so the share logic stays in
 * TuiJianHaoYouActivity.
 */
package com.jaltelio.activity;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
    final TuiJianHaoYouActivity activity;

    InviteClickListener(TuiJianHaoYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
}
