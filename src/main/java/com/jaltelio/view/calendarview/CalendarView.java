/*
 * Holds one Calendar, kept on the first of a month, as the month shown; bindCurrent gives the
 * flipper's current grid a fresh adapter for that month and a day-click listener. Because the
 * flipper holds only two grids, each step pairs a slide with a set call: slideNext flips to the
 * other grid, then setNextViewItem moves the month and binds the grid that is now current.
 */
package com.jaltelio.view.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jaltelio.qdjournal.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A month calendar: a row of weekday names over a ViewFlipper of two month grids, flipped (with
 * slide animations) to the next or previous month. A tapped day goes to the listener.
 */
public class CalendarView extends LinearLayout {
	/**
	 * Shared colours in package scope, parsed once when the class loads.
	 */
	static int anotherBg = Color.parseColor("#Ebebeb");
	static int curBg = Color.parseColor("#0099e9");
	static int selectedBg = Color.parseColor("#707C8C");

	ViewFlipper viewFlipper;
	Animation slideLeftIn;
	Animation slideLeftOut;
	Animation slideRightIn;
	Animation slideRightOut;
	private final Calendar calStartDate = Calendar.getInstance();
	CalendarItemClickListener listener;

	public CalendarView(Context context) {
		super(context);
		init(context);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// Pinning day 1 keeps month steps exact: from the 31st, adding a month would clamp to a
		// shorter month's last day, and later months would stay on that day.
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		LinearLayout week = new LinearLayout(context);
		for (String name : new String[] { "日", "一", "二", "三", "四", "五", "六" }) {
			TextView day = new TextView(context);
			day.setText(name);
			day.setGravity(Gravity.CENTER);
			day.setTextColor(Color.parseColor("#707C8C"));
			// Width 0 with weight 1 splits the row into seven equal columns.
			week.addView(day, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(week);
		viewFlipper = new ViewFlipper(context);
		viewFlipper.addView(new CalendarGridView(context));
		viewFlipper.addView(new CalendarGridView(context));
		addView(viewFlipper);
		slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.in_from_right);
		slideLeftOut = AnimationUtils.loadAnimation(context, R.anim.out_from_left);
		slideRightIn = AnimationUtils.loadAnimation(context, R.anim.in_from_left);
		slideRightOut = AnimationUtils.loadAnimation(context, R.anim.out_from_right);
		bindCurrent();
	}

	private void bindCurrent() {
		CalendarGridView grid = (CalendarGridView) viewFlipper.getCurrentView();
		// A clone is handed over, so later add calls on calStartDate do not reach the adapter's
		// copy.
		CalendarGridViewAdapter adapter = new CalendarGridViewAdapter(getContext(), (Calendar) calStartDate.clone(), null);
		grid.setAdapter(adapter);
		// The listener is bound to this adapter, so taps read their dates from the month just
		// bound.
		grid.setOnItemClickListener(new CalendarDayClickListener(this, adapter));
	}

	public void setOnCalendarViewListener(CalendarItemClickListener listener) {
		this.listener = listener;
	}

	/** Flips to the other grid, sliding to the left (before setNextViewItem). */
	public void slideNext() {
		viewFlipper.setInAnimation(slideLeftIn);
		viewFlipper.setOutAnimation(slideLeftOut);
		viewFlipper.showNext();
	}

	/**
	 * Mirror of slideNext; pair it with setPrevViewItem.
	 */
	public void slidePrevious() {
		viewFlipper.setInAnimation(slideRightIn);
		viewFlipper.setOutAnimation(slideRightOut);
		viewFlipper.showPrevious();
	}

	/** Shows the next month on the grid now in view. */
	public void setNextViewItem() {
		// Moves the month and then rebinds whichever grid is current, so calling it without a flip
		// redraws the same grid.
		calStartDate.add(Calendar.MONTH, 1);
		bindCurrent();
	}

	public void setPrevViewItem() {
		calStartDate.add(Calendar.MONTH, -1);
		bindCurrent();
	}

	public String getTitleStr() {
		// The month is written with two digits, e.g. month 3 gives 03.
		return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(calStartDate.getTime());
	}

	/** The first day of the month shown. */
	public Date getCalStartDate() {
		// Returns a new Date on each call; changing it does not move the calendar.
		return calStartDate.getTime();
	}
}
