/*
 * Saves one customer attribute chosen from an action sheet. Every candidate setter gets the
 * selected text, but update writes only the column named by field, so one listener class serves
 * several attribute sheets. The qianzaixuqiu value is instead rebuilt by appending the choice to
 * the stored value. It reaches the database only when field names that column.
 */
package com.jaltelio.activity;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.ActionSheetDialog;

class CustomerOptionListener implements ActionSheetDialog.ItemClickListener {
    final KeHuXiangQingActivity activity;
    private final String field;
    private final String[] options;

    CustomerOptionListener(KeHuXiangQingActivity keHuXiangQingActivity, String[] items,
            String column) {
        activity = keHuXiangQingActivity;
        options = items;
        field = column;
    }

    @Override
    public void onItemClick(View view, int i) {
        // 所有候选字段都设为选中值，只更新 field 指定的列
        KeHuXiangQingEntity keHuXiangQingEntity = new KeHuXiangQingEntity();
        keHuXiangQingEntity.setId(activity.customerId);
        keHuXiangQingEntity.setBaoxianguannian(options[i]);
        keHuXiangQingEntity.setBloodtype(options[i]);
        keHuXiangQingEntity.setOccupation(options[i]);
        keHuXiangQingEntity.setAnnualincome(options[i]);
        keHuXiangQingEntity.setVisittime(options[i]);
        keHuXiangQingEntity.setIszengyuan(options[i]);
        keHuXiangQingEntity.setCustomlevel(options[i]);
        StringBuffer stringBuffer = new StringBuffer();
        try {
            KeHuXiangQingEntity savedEntity = QiDianApplication.dbUtils
                    .findById(KeHuXiangQingEntity.class, activity.customerId);
            // With no stored value the choice stands alone; otherwise it is appended after a dash,
            // e.g. stored A plus choice B gives A-B.
            if (savedEntity.getQianzaixuqiu() == null) {
                stringBuffer.append(options[i]);
            } else {
                stringBuffer.append(new StringBuilder(String.valueOf(savedEntity
                        .getQianzaixuqiu())).append("-").append(options[i]).toString());
            }
            keHuXiangQingEntity.setQianzaixuqiu(stringBuffer.toString());
        } catch (DbException e) {
            e.printStackTrace();
        }

        try {
            QiDianApplication.dbUtils.update(keHuXiangQingEntity, field);
            Log.d("KeHuXiangQingActivity", "KeHuXiangQingActivity33333333333333333");
            activity.refreshList();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The sheet is dismissed even when either database call threw, because both exceptions are
        // caught above.
        activity.optionDialog.dismiss();
    }
}
