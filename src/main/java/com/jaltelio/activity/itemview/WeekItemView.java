/*
 * Custom LinearLayout that shows one Monday-to-Sunday week inside WeekAimActivity. setDate places
 * the given date in a Monday-first Calendar. initWeek walks that Calendar from Monday to Sunday,
 * writing each cell's day number and tagging the cell with its Date. setTodayBackground then
 * styles the cells from those tags, so setDate must run before any cell is styled or tapped.
 * Clicks on each cell go to WeekDayClickListener, which reads and writes selectedView and date
 * here.
 */
package com.jaltelio.activity.itemview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltelio.activity.WeekAimActivity;
import com.jaltelio.util.DateUtils;
import com.jaltelio.qdjournal.R;

import java.util.Calendar;
import java.util.Date;

public class WeekItemView extends LinearLayout {

	protected static final String TAG = "WeekItemView";

	private LinearLayout weekLayout;
	private TextView mTxtTitleName;
	private TextView monday;
	private TextView tuesday;
	private TextView wednesday;
	private TextView thursday;
	private TextView friday;
	private TextView saturday;
	private TextView sunday;
	private View view;
	private Context context;
	/**
	 * Date last given to setDate; the click listener logs it.
	 */
	Date date;

	public void setDate(Date date) {
		this.date = date;
		Log.d("WeekItemView", "传入时间======" + date);
		Calendar calendar = Calendar.getInstance();
		// With Monday as the first day, a Sunday date belongs to the week that ends on it, so
		// initWeek starts from the Monday six days earlier rather than from the next day.
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setTime(date);
		Log.d("WeekItemView", calendar.getTime() + " =date");
		initWeek(calendar);
		setTodayBackground();
	}

	/**
	 * Every constructor casts its context to WeekAimActivity, so inflating this view under any
	 * other context throws ClassCastException.
	 */
	WeekAimActivity activity;
	
	public WeekItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		activity = (WeekAimActivity) context;
		init();
	}

	public WeekItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		activity = (WeekAimActivity) context;
		init();
	}

	public WeekItemView(Context context) {
		super(context);
		this.context = context;
		activity = (WeekAimActivity) context;
		init();
	}

	private void init() {
		view = LayoutInflater.from(context).inflate(R.layout.week_view, this);
		monday = (TextView) view.findViewById(R.id.week_aim_monday);
		tuesday = (TextView) view.findViewById(R.id.week_aim_tuesday);
		wednesday = (TextView) view.findViewById(R.id.week_aim_wednesday);
		thursday = (TextView) view.findViewById(R.id.week_aim_thursday);
		friday = (TextView) view.findViewById(R.id.week_aim_friday);
		saturday = (TextView) view.findViewById(R.id.week_aim_saturday);
		sunday = (TextView) view.findViewById(R.id.week_aim_sunday);
		// Looked up after inflation because addClickListenerOfDay walks its children.
		// setTodayBackground casts each child to TextView and reads a Date tag from it.
		weekLayout=(LinearLayout) findViewById(R.id.aim_week_layout);
		addClickListenerOfDay();
	}

	private void addClickListenerOfDay() {                                                                                                                                 
		for (int i = 0; i < weekLayout.getChildCount(); i++) {
			weekLayout.getChildAt(i).setOnClickListener(new WeekDayClickListener(this));
		}
	}

	/**
	 * 获取日期所在的月份和当月第几周
	 * 
	 * @param date
	 * @return 例如 "3月第2周"
	 */
	private String getWeekOfMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// MONTH counts from 0, hence the +1 below. This Calendar keeps the default first day of
		// week rather than Monday, so WEEK_OF_MONTH may differ from the week that setDate shows.
		int dayOfmon = cal.get(Calendar.MONTH);
		int dayOfWeek = cal.get(Calendar.WEEK_OF_MONTH);
		System.out.println(date);
		System.out.println(cal.get(Calendar.WEEK_OF_MONTH) + "========dayOfweek mon==="
				+ dayOfmon);
		return (dayOfmon + 1 ) + "月第"+dayOfWeek+"周";
	}

	/**
	 * 把周一至周日各自的日期展示出来
	 * 
	 * @param calendar
	 */
	private void initWeek(Calendar calendar) {
		Log.d("WeekItemView", calendar.getTime() + "" + "initWeek");
		// Moves back to this week's Monday. Each later add of one day steps to the next cell, and
		// day numbers roll over at month end, for example 30, 31, 1.
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
		Log.d("WeekItemView", calendar.getTime() + "" + "=1");
		monday.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		// The tag holds the full Date, which setTodayBackground and WeekDayClickListener read; the
		// text shows only the day of month.
		monday.setTag(calendar.getTime());
		mon= calendar.getTime();
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d("WeekItemView", calendar.getTime() + "" + "=2");
		tuesday.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		tuesday.setTag(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d("WeekItemView", calendar.getTime() + "" + "=3");
		wednesday.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		wednesday.setTag(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d("WeekItemView", calendar.getTime() + "" + "=4");
		thursday.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		thursday.setTag(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d("WeekItemView", calendar.getTime() + "");
		friday.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		friday.setTag(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d("WeekItemView", calendar.getTime() + "");
		saturday.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		saturday.setTag(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Log.d("WeekItemView", calendar.getTime() + "");
		sunday.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
		sunday.setTag(calendar.getTime());
	}

	private Date mon;
	private View currentDayView;
	/**
	 * Cell last tapped, set by WeekDayClickListener. setDate reuses the same cells, so this cell
	 * stays marked blue when another week is shown.
	 */
	View selectedView;
	
	/**
	 * 设置当天的背景
	 */
	private void setTodayBackground() {
		Calendar selected = Calendar.getInstance();
		for (int i = 0; i < weekLayout.getChildCount(); i++) {
			// Days are matched through formatDay strings, so the time of day plays no part.
			String currentTag = DateUtils.formatDay((Date)weekLayout.getChildAt(i).getTag());
			Log.d("WeekItemView", "当前达特===========" +currentTag);
			if(DateUtils.formatDay(new Date()).equals(currentTag)){
				weekLayout.getChildAt(i).setBackgroundColor(Color.parseColor("#EBEBEB"));
				((TextView)weekLayout.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
				currentDayView=weekLayout.getChildAt(i);
			}else{
				weekLayout.getChildAt(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_week_aim_ll_bj));
			}
			// Applied after the today colour, so a selected cell shows blue. Text ends white only
			// for the selected cell and 707C8C for all others, today's cell included.
			if(selectedView==weekLayout.getChildAt(i)){
				weekLayout.getChildAt(i).setBackgroundColor(Color.parseColor("#0099EE"));
				((TextView)weekLayout.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
			}else
				((TextView)weekLayout.getChildAt(i)).setTextColor(Color.parseColor("#707C8C"));
		}
		
	}
}
