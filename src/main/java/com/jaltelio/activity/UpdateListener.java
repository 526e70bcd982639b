/*
 * Reacts to the result of a Umeng update check: status 0 shows Umeng's update dialog with the
 * returned info, status 1 shows a toast, and any other status is ignored.
 */
package com.jaltelio.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
    final XiTongSheZhiActivity activity;

    UpdateListener(XiTongSheZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0 -> { // has update
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
            }
            case 1 -> activity.showToast("XiTongSheZhiActivity", "已经是最新版本");// has no update
            default -> {
            }
        }
    }

}
