package com.jaltelio.activity;

import com.jaltelio.view.ShareDialog;

class MoreShareListener implements ShareDialog.OnShareListener {
    final MoreActivity activity;

    MoreShareListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(int flag) {
        // flag 1 calls shareScreenshot(true) and flag 2 calls shareScreenshot(false); any other flag does nothing.
        if (flag == 1)
            this.activity.shareScreenshot(true);
        if (flag == 2)
            this.activity.shareScreenshot(false);
    }
}
