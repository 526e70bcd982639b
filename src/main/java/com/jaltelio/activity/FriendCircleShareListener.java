/*
 * On each click it builds a new WXShare for the activity and shares a webpage tagged
 * "shareFriendCircle"; no instance is reused between clicks.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.share.WXShare;

class FriendCircleShareListener implements View.OnClickListener {
    final TuiJianHaoYouActivity activity;

    FriendCircleShareListener(TuiJianHaoYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WXShare wxShare = new WXShare(activity);
        wxShare.shareWebpage("shareFriendCircle");
    }
}
