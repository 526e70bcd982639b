/*
 * Logs the current user out once the confirmation dialog is accepted: it overwrites the stored id,
 * either migrates data locally or starts BackupsService for the user, drops the in-memory person
 * and returns to LoginActivity.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.jaltelio.QiDianApplication;
import com.jaltelio.service.BackupsService;
import com.jaltelio.util.DbMigrationUtils;
import com.jaltelio.view.CustomDialogView;

class LogoutClickListener implements View.OnClickListener {
    final XiTongSheZhiActivity activity;

    private final CustomDialogView dialog;

    LogoutClickListener(XiTongSheZhiActivity activity, CustomDialogView dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        SharedPreferences.Editor edit = activity.prefs.edit();
        // id is overwritten with "0"; commit writes it synchronously before the later steps run.
        edit.putString("id", "0");
        edit.commit();
        String uid = activity.prefs.getString("firstphone", "");
        // When the stored firstphone equals the current user's uid, migrateToPrivate runs
        // in-process; any other user gets BackupsService started with type "1". currentPerson must
        // be non-null at this point.
        if (uid.equals(QiDianApplication.currentPerson.getUid())) {
            DbMigrationUtils.migrateToPrivate();
        } else {
            Intent intentx = new Intent(activity, BackupsService.class);
            intentx.putExtra("uid", QiDianApplication.currentPerson.getUid());
            intentx.putExtra("type", "1");
            activity.startService(intentx);
        }
        // Cleared only after both branches have read its uid.
        QiDianApplication.currentPerson = null;
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // finish removes the settings screen, so back does not return to it after logout.
        activity.finish();
    }
}
