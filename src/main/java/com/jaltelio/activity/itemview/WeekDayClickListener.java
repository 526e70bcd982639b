/*
 * Click handler for one day cell of WeekItemView. It restores the default background of the
 * previous selection, marks the tapped cell blue and stores the cell's tagged Date as
 * WeekAimActivity.selectedDate. It then asks the activity to refresh its list and sets firstLaunch
 * from whether that date is not before now.
 */
package com.jaltelio.activity.itemview;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.jaltelio.activity.WeekAimActivity;
import com.jaltelio.util.DateUtils;
import com.jaltelio.qdjournal.R;

import java.util.Date;

class WeekDayClickListener implements View.OnClickListener {
	final WeekItemView weekView;

	@Override
	public void onClick(View v) {
		Log.d("WeekItemView",DateUtils.formatDay(WeekAimActivity.selectedDate)+"  "+DateUtils.formatDay(weekView.date));
		if(weekView.selectedView!=null){
			weekView.selectedView.setBackgroundDrawable(weekView.getResources().getDrawable(R.drawable.shape_week_aim_ll_bj));
		}
		v.setBackgroundColor(Color.parseColor("#0099EE"));
		// The tag is the Date that initWeek put on this cell, so setDate must have run first.
		WeekAimActivity.selectedDate=(Date) v.getTag();
		weekView.selectedView=v;
		weekView.activity.refreshList();
		if(DateUtils.isNotBefore(WeekAimActivity.selectedDate, new Date())){
			WeekAimActivity.firstLaunch=true;
		}else
			WeekAimActivity.firstLaunch=false;
		Log.d("WeekItemView", "isAfterDate ====" + WeekAimActivity.firstLaunch);
	}

	WeekDayClickListener(WeekItemView weekitemview1) {
		weekView = weekitemview1;
	}
}
