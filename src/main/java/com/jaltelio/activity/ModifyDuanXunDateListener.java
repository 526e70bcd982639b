/*
 * Writes each date chosen on the wheel dialog into the remindTimeText of ModifyDuanXunActivity.
 */
package com.jaltelio.activity;

import com.jaltelio.view.DateWheelDialog;

class ModifyDuanXunDateListener implements DateWheelDialog.OnDateChangedListener {
    final ModifyDuanXunActivity activity;

    ModifyDuanXunDateListener(ModifyDuanXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(String year, String month, String day) {
        // Each part is followed by its unit character 年, 月 or 日, and the strings go in as given,
        // with no padding or checks.
        this.activity.remindTimeText.setText(new StringBuilder(String.valueOf(year)).append("年")
                .append(month).append("月").append(day).append("日").toString());
    }
}
