/*
 * Logs the click and asks WeekAimAdapter.showChoiceDialog to offer four fixed option strings,
 * passing 1 as its second argument.
 */
package com.jaltelio.adapter;

import android.util.Log;
import android.view.View;

class DayAimTypeMenuListener implements View.OnClickListener {
    final WeekAimAdapter owner;

    DayAimTypeMenuListener(WeekAimAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Log.d(WeekAimAdapter.TAG, "今日计划计划");
        owner.showChoiceDialog(new String[]{"面谈", "电话", "短讯", "陌拜"}, 1);
    }
}
