/*
 * Hosts a calendar inflated from month_header_view and turns each date click into shared state on
 * MonthAimActivity, then asks that activity to reload its aims. The context passed to any
 * constructor must be the MonthAimActivity itself, because the click handler casts it to that
 * type.
 */
package com.jaltelio.activity.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jaltelio.activity.MonthAimActivity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.DateUtils;
import com.jaltelio.view.calendarview.CalendarItemClickListener;
import com.jaltelio.view.calendarview.CalendarView;

import java.util.Date;

public class MonthAimItemView extends LinearLayout implements
		CalendarItemClickListener {
	private static final String TAG = "MonthAimItemView";
	private Context context;
	private CalendarView calendarView;

	public MonthAimItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public MonthAimItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public MonthAimItemView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * All three constructors store the context before calling this. The layout must contain
	 * month_aim_calendarView, or findViewById returns null and registering the listener throws.
	 */
	private void init() {
		LayoutInflater.from(context).inflate(R.layout.month_header_view, this);
		calendarView = (CalendarView) findViewById(R.id.month_aim_calendarView);
		calendarView.setOnCalendarViewListener(this);
	}

	/**
	 * The order is: set the static date, reload, then update loaded. A context of another type
	 * throws ClassCastException here.
	 */
	@Override
	public void onCalendarItemClick(CalendarView view, Date date) {
		MonthAimActivity.today = date;
		((MonthAimActivity) context).reloadAims();
		// This is set after the reload, so reloadAims still sees the previous flag. It is true
		// for today and later days.
		if (DateUtils.isNotBefore(date, new Date()))
			MonthAimActivity.loaded = true;
		else
			MonthAimActivity.loaded = false;
		Log.d(TAG, "isAfterDate ===="+MonthAimActivity.loaded);
	}
}
