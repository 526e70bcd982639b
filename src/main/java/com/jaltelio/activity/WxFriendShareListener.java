/*
 * On each click it builds a new WXShare for the activity and shares a webpage tagged
 * "shareWxFriend"; no instance is reused between clicks.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.share.WXShare;

class WxFriendShareListener implements View.OnClickListener {
    final TuiJianHaoYouActivity activity;

    WxFriendShareListener(TuiJianHaoYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WXShare wxShare = new WXShare(activity);
        wxShare.shareWebpage("shareWxFriend");
    }
}
