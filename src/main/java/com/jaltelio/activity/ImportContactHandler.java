/*
 * Receives the results of the background contact load on the handler's thread. Code 1000 binds the
 * loaded contacts to the list through a new adapter, and 1001 reports failure with a toast; both
 * close the progress dialog.
 */
package com.jaltelio.activity;

import android.os.Handler;
import android.os.Message;

import com.jaltelio.adapter.ImportContactAdapter;

class ImportContactHandler extends Handler {
    final ImportContactActivity activity;

    ImportContactHandler(ImportContactActivity importContactActivity) {
        activity = importContactActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                activity.adapter = new ImportContactAdapter(activity, activity.contacts);
                activity.listView.setAdapter(activity.adapter);
                activity.dismissProgressDialog();
                return;
            case 1001:
                activity.dismissProgressDialog();
                activity.showToast("ImportContactActivity", "获取联系人失败");
                return;
            // Other message codes are ignored.
            default:
                return;
        }
    }
}
