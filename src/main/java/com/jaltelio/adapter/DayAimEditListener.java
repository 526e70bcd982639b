/*
 * Forwards a click to WeekAimAdapter.showDayPlanPicker, passing the DayAimEntity captured when
 * this listener was built.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayAimEntity;

class DayAimEditListener implements View.OnClickListener {
    final WeekAimAdapter owner;
    private final DayAimEntity entity;

    DayAimEditListener(WeekAimAdapter owner, DayAimEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        owner.showDayPlanPicker(entity);
    }
}
