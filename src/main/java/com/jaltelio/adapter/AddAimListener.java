package com.jaltelio.adapter;

import android.util.Log;
import android.view.View;

import com.jaltelio.activity.WeekAimActivity;
import com.jaltelio.customer.detail.DayAimRepositoryImpl;

class AddAimListener implements View.OnClickListener {
    final WeekAimAdapter owner;

    AddAimListener(WeekAimAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Reads the targets stored for WeekAimActivity.selectedDate, so that date must be set
        // before this click. The picker offers only the missingTargets result.
        String[] targets = new DayAimRepositoryImpl().getDayAimTargets(WeekAimActivity.selectedDate);
        Log.d(WeekAimAdapter.TAG, "添加目标");
        owner.showTargetDialog(owner.missingTargets(targets));
    }
}
