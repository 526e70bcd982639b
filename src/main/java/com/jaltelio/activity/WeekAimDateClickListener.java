/*
 * Selects a day cell in the week view: it resets the cell highlighted before, highlights the
 * tapped one, stores its Date in the static selectedDate, refreshes the list and sets the static
 * firstLaunch from whether that day is not before now.
 */
package com.jaltelio.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.jaltelio.qdjournal.R;
import com.jaltelio.util.DateUtils;

import java.util.Date;

class WeekAimDateClickListener implements View.OnClickListener {
    final WeekAimActivity activity;

    WeekAimDateClickListener(WeekAimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // contentView holds the last highlighted cell that is not weekDate's day; its background
        // is reset before the new cell is painted.
        if (activity.contentView != null) {
            activity.contentView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_week_aim_ll_bj));
        }
        v.setBackgroundColor(Color.argb(255, 0, 174, 255));
        // The tag must hold a Date, or the cast throws ClassCastException.
        WeekAimActivity.selectedDate = (Date) v.getTag();
        // Days are compared through formatDay, so the time of day is ignored; weekDate's own cell
        // gets a different colour and is not kept in contentView, so a later tap does not reset
        // it.
        if (DateUtils.formatDay(WeekAimActivity.selectedDate).equals(DateUtils.formatDay(activity.weekDate))) {
            v.setBackgroundColor(Color.argb(255, 220, 217, 200));
        } else {
            activity.contentView = v;
        }
        activity.refreshList();
        // firstLaunch becomes true for a selected date not before the current moment and false for
        // an earlier one.
        boolean isAfterDate = DateUtils.isNotBefore(WeekAimActivity.selectedDate, new Date());
        if (isAfterDate) {
            WeekAimActivity.firstLaunch = true;
        } else {
            WeekAimActivity.firstLaunch = false;
        }
        Log.d(activity.logTag, "isAfterDate ====" + WeekAimActivity.firstLaunch);
    }
}
