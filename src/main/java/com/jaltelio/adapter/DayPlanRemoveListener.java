/*
 * A click passes the captured DayPlanEntity to WeekAimAdapter.editPlan; this listener itself
 * writes nothing and shows no prompt.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.DayPlanEntity;

class DayPlanRemoveListener implements View.OnClickListener {
    final WeekAimAdapter owner;
    private final DayPlanEntity entity;

    DayPlanRemoveListener(WeekAimAdapter owner, DayPlanEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        owner.editPlan(entity);
    }
}
