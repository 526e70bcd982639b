/*
 * Saves a customer attribute chosen from a ChoiceDialog list, using the same pattern as
 * CustomerOptionListener. Every candidate setter receives the chosen text, and update writes only
 * the column named by field.
 */
package com.jaltelio.activity;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.ChoiceDialog;

class CustomerSourceListener implements ChoiceDialog.ListSelectListener {
    final KeHuXiangQingActivity activity;
    private final String field;
    private final String[] options;

    CustomerSourceListener(KeHuXiangQingActivity keHuXiangQingActivity, String[] items,
            String column) {
        activity = keHuXiangQingActivity;
        options = items;
        field = column;
    }

    @Override
    public void onItemSelected(View view, int i) {
        KeHuXiangQingEntity keHuXiangQingEntity = new KeHuXiangQingEntity();
        keHuXiangQingEntity.setId(activity.customerId);
        keHuXiangQingEntity.setCustomersource(options[i]);
        keHuXiangQingEntity.setSocialsecurity(options[i]);
        keHuXiangQingEntity.setMedicaltreatment(options[i]);
        keHuXiangQingEntity.setLicaitype(options[i]);
        keHuXiangQingEntity.setIszengyuan(options[i]);
        keHuXiangQingEntity.setCustomlevel(options[i]);
        keHuXiangQingEntity.setIshealth(options[i]);
        try {
            // A failed update is printed and skips the refresh, but the steps below still run.
            QiDianApplication.dbUtils.update(keHuXiangQingEntity, field);
            activity.refreshList();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Choosing 有恙 also opens KeHuBingQingActivity, whichever field this listener edits; the
        // dialog is closed after that screen is started.
        if ("有恙".equals(options[i])) {
            Log.d("KeHuXiangQingActivity", ">>>>>>>>>>>");
            activity.openActivity(KeHuBingQingActivity.class);
        }
        activity.choiceDialog.dismiss();
    }
}
