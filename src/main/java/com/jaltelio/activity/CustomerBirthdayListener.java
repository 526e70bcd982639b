/*
 * Saves a date picked in the wheel dialog as the customer's birthday. It builds a partial entity
 * keyed by the activity's customerId, writes only the birthday and display columns, then refreshes
 * the activity's list.
 */
package com.jaltelio.activity;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.view.DateWheelDialog;

class CustomerBirthdayListener implements DateWheelDialog.OnDateChangedListener {
    final KeHuXiangQingActivity activity;

    CustomerBirthdayListener(KeHuXiangQingActivity keHuXiangQingActivity) {
        activity = keHuXiangQingActivity;
    }

    @Override
    public void onDateChanged(String year, String month, String day) {
        KeHuXiangQingEntity keHuXiangQingEntity = new KeHuXiangQingEntity();
        keHuXiangQingEntity.setId(activity.customerId);
        // The date is stored as text, joining the strings exactly as the dialog passes them; e.g.
        // year 1990, month 05, day 03 gives 1990年05月03日.
        keHuXiangQingEntity.setBirthday(new StringBuilder(String.valueOf(year)).append("年")
                .append(month).append("月").append(day).append("日").toString());
        keHuXiangQingEntity.setDisplay(true);
        try {
            QiDianApplication.dbUtils.update(keHuXiangQingEntity, "birthday", "display");
            // The refresh runs only after a successful update; a DbException skips it.
            activity.refreshList();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
