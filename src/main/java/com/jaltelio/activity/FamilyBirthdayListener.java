/*
 * Shows a date picked in the wheel dialog as the family member's birthday text, formatted
 * year年month月day日 from the strings passed in; nothing is saved here.
 */
package com.jaltelio.activity;

import com.jaltelio.view.DateWheelDialog;

class FamilyBirthdayListener implements DateWheelDialog.OnDateChangedListener {
    final KeHuAddFamilyActivity activity;

    FamilyBirthdayListener(KeHuAddFamilyActivity keHuAddFamilyActivity) {
        activity = keHuAddFamilyActivity;
    }

    @Override
    public void onDateChanged(String year, String month, String day) {
        activity.birthdayText.setText(new StringBuilder(String.valueOf(year)).append("年")
                .append(month).append("月").append(day).append("日").toString());
    }
}
