/*
 * Shows a year/month/day picker made of three wheels inside a QDDialog. The base constructor calls
 * initContent, which inflates the layout, finds the wheels and wires the enter button. Only after
 * that does this constructor style the wheels, fill the month and year wheels and place them on
 * today's date. Month and year changes go to one shared DateWheelChangedListener. updateDays
 * rebuilds the day wheel so its length matches the chosen year and month.
 */
package com.jaltelio.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jaltelio.qdjournal.R;
import com.jaltelio.view.widget.OnWheelChangedListener;
import com.jaltelio.view.widget.WheelView;
import com.jaltelio.view.widget.adapter.AbstractWheelTextAdapter;

import java.util.Calendar;

public class DateWheelDialog extends QDDialog{
	OnDateChangedListener listener;
	/**
	 * Assigned in initContent, which runs inside super(context); keep them without initializers,
	 * because an initializer would run after super() returns and overwrite them with null.
	 */
	WheelView yearWheel,monthWheel,dayWheel;
	private OnWheelChangedListener changeListener;
	private Button enterButton;
	public void setListener(OnDateChangedListener listener)
	{
		this.listener=listener;
	}
	public DateWheelDialog(Context context) {
		super(context);
		
		initWheelView(yearWheel);
		initWheelView(monthWheel);
		initWheelView(dayWheel);
		
		// Added to the month and year wheels only; the day wheel gets no changing listener here.
		this.changeListener=new DateWheelChangedListener(this);
				
		Calendar calendar=Calendar.getInstance();
		
		// Calendar.MONTH is zero-based, so it is used directly as the wheel index while the labels
		// read 1 to 12; in March the index is 2 and the label is "3".
		int currentMonth=calendar.get(Calendar.MONTH);
		String[] monthes={"1","2","3","4","5","6","7","8","9","10","11","12"};
		monthWheel.setViewAdapter(new StringArrayWheelAdapter(context, monthes, currentMonth));
		monthWheel.setCurrentItem(currentMonth);
		monthWheel.addChangingListener(changeListener);
		
		int currentYear=calendar.get(Calendar.YEAR);
		// Covers currentYear-100 through currentYear+100, which is 201 entries, so index 100 is
		// the current year.
		yearWheel.setViewAdapter(new NumberRangeWheelAdapter(context, currentYear-100,currentYear+100,0));
		yearWheel.setCurrentItem(100);
		yearWheel.addChangingListener(changeListener);
		
		// Runs after both the month and year wheels have their current items, because the day
		// count comes from them.
		updateDays(yearWheel, monthWheel, dayWheel);
		// Wheel indices are zero-based: the 15th becomes index 14.
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH)-1);
	}
	
	@Override
	public void initContent() {
		View view=LayoutInflater.from(context).inflate(R.layout.date_wheel_view, null);
		dialog.setContentView(view);
		yearWheel=(WheelView) view.findViewById(R.id.date_wheel_year);
		monthWheel=(WheelView) view.findViewById(R.id.date_wheel_month);
		dayWheel=(WheelView) view.findViewById(R.id.date_wheel_day);
		enterButton=(Button) view.findViewById(R.id.wheel_enter_btn);
		enterButton.setOnClickListener(new DateEnterClickListener(this));
	}
	
	public interface OnDateChangedListener
	{
		public void onDateChanged(String year,String month,String day);
	}
	
	void updateDays(WheelView year,WheelView month,WheelView day)
	{
		Calendar c=Calendar.getInstance();
		int today=c.get(Calendar.DAY_OF_MONTH);
		// Moving to day 1 before changing year and month stops the lenient Calendar from rolling
		// over; if today is the 31st, setting February would otherwise land in March and give
		// March's length.
		c.set(Calendar.DAY_OF_MONTH, 1);
		// The year wheel starts 100 years back: index 100 is the current year.
		c.set(Calendar.YEAR, c.get(Calendar.YEAR)-100+year.getCurrentItem());
		c.set(Calendar.MONTH, month.getCurrentItem());
		
		// Days in the chosen month, e.g. 30 for April, or 28 or 29 for February.
		int maxday=c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// A new adapter rebuilds the day list; the last argument marks today's day of the month
		// for highlighting.
		day.setViewAdapter(new NumberRangeWheelAdapter(context, 1, maxday,today-1));
		// Keeps the day wheel's position but caps it at the new month length: position 30 (the
		// 31st) with maxday 30 gives day 30, which is index 29.
		int currentday=Math.min(maxday, day.getCurrentItem()+1);
		
		day.setCurrentItem(currentday-1, true);
	}
	
	/**
	 * Shared styling: five visible rows and a shadow that fades from opaque white, through partly
	 * transparent white, to fully transparent white.
	 */
	private void initWheelView(WheelView view)
	{
		Log.d(">>>>>>>>>>>>", "<<<<<<<<<<<<<<<<<<<");
		view.setVisibleItems(5);
		view.setWheelBackground(R.drawable.wheel_bg_holo);
		view.setWheelForeground(R.drawable.wheel_val_holo);
		view.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
	}
	
	
	
	/**
	 * Text adapter over a fixed array of labels, one wheel item per element.
	 */
	class StringArrayWheelAdapter extends AbstractWheelTextAdapter
	{
		private String[] items;
		private int selectedIndex;
		protected StringArrayWheelAdapter(Context context,String[] items,int index) {
			super(context, R.layout.wheel_item_layout, 0);
			setItemTextResourceId(R.id.item_name);
			this.selectedIndex=index;
			this.items=items;
			setTextSize(16);
		}
		@Override
		public int getItemCount()
		{
			return items.length;
		}
		@Override
		protected CharSequence getItemText(int index) {
			// An index outside the array gives null instead of throwing.
			if(index>=0&&index<items.length)
			{
				return items[index];
			}
			return null;
		}
		
		@Override
		public View getItemView(int index, View v, ViewGroup parent) {
			return super.getItemView(index, v, parent);
		}
		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
		}
	}
	/**
	 * Adapter for the inclusive range minValue..maxValue; item i shows minValue+i, and the item
	 * whose index equals selectedItem is drawn in blue.
	 */
	class NumberRangeWheelAdapter extends AbstractWheelTextAdapter
	{
		int minValue,maxValue,currentIndex;
		int selectedItem;
		public NumberRangeWheelAdapter(Context context,int minValue,int maxValue,int selected)
		{
			super(context, R.layout.wheel_item_layout, 0);
			setItemTextResourceId(R.id.item_name);
			
			this.selectedItem=selected;
			this.minValue=minValue;
			this.maxValue=maxValue;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			
			Log.d(">>>>>>>>>>>>>>>>>>>>", currentIndex+" "+currentIndex);
			// currentIndex holds the index from the latest getItemView call; when it equals
			// selectedItem, the text turns opaque blue.
			if(currentIndex==selectedItem)
			{
				view.setTextColor(0xff0000ff);
			}
			
			view.setTypeface(Typeface.SANS_SERIF);
		}
		

		@Override
		public View getItemView(int index, View v, ViewGroup parent) {
			// Stored before delegating, so configureTextView can compare the most recently
			// requested index with selectedItem.
			currentIndex=index;
			return super.getItemView(index, v, parent);
		}

		@Override
		public int getItemCount() {
			// Both ends count: a range of 1..31 gives 31 items.
			return maxValue-minValue+1;
		}

		@Override
		protected CharSequence getItemText(int index) {
			if(index>=0&&index<getItemCount())
			{
				return Integer.toString(minValue+index);
			}
			return null;
		}
		
	}
}
