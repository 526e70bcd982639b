/*
 * Supplies the 42 day cells (six weeks) of one month page to a grid. The constructor fills the day
 * list once by rewinding a Calendar to a Sunday before the month starts and stepping one day at a
 * time. getView builds a vertical LinearLayout per cell and applies backgrounds in a fixed order:
 * the shape drawable, then today, the selected date and highlight dates, each later match
 * replacing the earlier colour. The month on show is worked out from where that Calendar ends up
 * after the 42 steps.
 */
package com.jaltelio.view.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class CalendarGridViewAdapter extends BaseAdapter {
    private ArrayList<Date> days;
    private List<Date> highlightDates;
    private Calendar currentCalendar = Calendar.getInstance();
    private Calendar selectedCalendar = Calendar.getInstance();		// 选择的日期
    private Calendar todayCalendar = Calendar.getInstance();
    private Context context;

    public CalendarGridViewAdapter(Context context) {
    	this.context = context;
    }
    /**
     * since is kept by reference and advanced by buildDays, so after construction it points 42
     * days past the grid start, not at the month passed in.
     */
    public CalendarGridViewAdapter(Context context, Calendar since, List<Date> targetHighlightDates) {
        this.currentCalendar = since;
        this.context = context;
        days = buildDays();
        this.highlightDates = targetHighlightDates;
    }

    /**
     * Leaves currentCalendar on the day after the last cell; getView depends on that position to
     * know the shown month.
     */
    private ArrayList<Date> buildDays() {
        rewindToGridStart();

        ArrayList<Date> days = new ArrayList<Date>();
        for (int i = 1; i <= 42; i++) {
            days.add(this.currentCalendar.getTime());
            this.currentCalendar.add(Calendar.DATE, 1);
        }
        return days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
    	LinearLayout layout = new LinearLayout(context);
    	// The layout and dayView both get this base plus position, which is unique within the
    	// grid.
    	layout.setId(16711680 + position);
    	layout.setGravity(Gravity.CENTER);
    	layout.setOrientation(LinearLayout.VERTICAL);
    	
    	Drawable bgdDrwawble = context.getResources().getDrawable(R.drawable.shape_week_aim_ll_bj);
    	layout.setBackground(bgdDrwawble);
    	
        Date mDate = (Date) getItem(position);
        
        layout.setTag(mDate);
        
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(mDate);
        
        final TextView dayView = new TextView(context);
        
        LinearLayout.LayoutParams itemParent = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(context, 40.0F));
        dayView.setGravity(Gravity.CENTER);
        
        // 显示日期数
        int day = mDate.getDate();
        int month = mDate.getMonth();
        
        // 获取当前页面的月份
        int curMonth = currentCalendar.get(Calendar.MONTH);
        // currentCalendar sits 42 days after the grid start; since the 1st is at index 1 to 7 and
        // the month's last day at 28 to 37, that lands 5 to 14 days into the next month, so
        // stepping back one month (January wraps to December) gives the shown month in the 0-based
        // numbering Date.getMonth uses.
        if (curMonth == Calendar.JANUARY) {
        	curMonth = Calendar.DECEMBER;
        }
        else {
        	curMonth--;
        }
        
        dayView.setText(String.valueOf(day));
        dayView.setId(16711680 + position);
        
        // 设置其它日期(上月和下月日期)背景
        if (month != curMonth) {
        	// Days from the neighbouring months get white text on anotherBg and lose any click
        	// listener.
        	dayView.setTextColor(Color.WHITE);
        	dayView.setBackgroundColor(CalendarView.anotherBg);
        	dayView.setOnClickListener(null);
        }
        layout.addView(dayView, itemParent);
        
        // 时间下的事件显示
        final TextView textView = new TextView(context); 
        // Zero height keeps the event line from taking space in the cell.
        LinearLayout.LayoutParams dayParent2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(9);
        
        layout.addView(textView, dayParent2);
        
        // 设置当前日期的背景
        if (isSameDay(todayCalendar.getTime(), mDate)) {
        	// setBackgroundColor replaces the shape drawable set above; the selected and highlight
        	// checks run after this and win over it.
        	layout.setBackgroundColor(CalendarView.curBg);
        	dayView.setTextColor(Color.WHITE);
        }
        
        textView.setTextColor(Color.argb(255, 194, 165, 61));
        textView.setTextColor(Color.argb(255, 96, 59, 7));    

        // 选择日期
        if (isSameDay(selectedCalendar.getTime(), mDate)) {
        	layout.setBackgroundColor(CalendarView.selectedBg);
        	dayView.setTextColor(Color.WHITE);
        }

        if (highlightDates != null) {
            // 设置提醒日背景
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            // Dates match on their yyyy-MM-dd text, so time of day is ignored; any match turns the
            // whole cell blue, over the today and selected colours.
            for (Date highlight : highlightDates) {
                if (dateFormat.format(mDate).equals(dateFormat.format(highlight))) {
                	layout.setBackgroundColor(Color.BLUE);
                }
            }
        }

        return layout;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private Boolean isSameDay(Date date1, Date date2) {
        // Compares year, month and day of month through the Date getters, so two times on the same
        // day count as equal.
        return ((date1.getYear() == date2.getYear())
                && (date1.getMonth() == date2.getMonth())
                && (date1.getDate() == date2.getDate())) ? true : false;
    }

    /**
     * Moves currentCalendar to the Sunday 1 to 7 days before the 1st of its month. From the 1st it
     * steps back to the Monday on or before it (DAY_OF_WEEK minus Monday's value; a Sunday gives
     * -1 and takes the 6-day branch), then one day more. E.g. a Wednesday 1st gives column 2: back
     * to Monday, then Sunday, three days before.
     */
    private void rewindToGridStart() {
        currentCalendar.set(Calendar.DATE, 1);
        int column = currentCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (column >= 0) {
            currentCalendar.add(Calendar.DAY_OF_WEEK, 0 - column);
        } else {
            currentCalendar.add(Calendar.DAY_OF_WEEK, -6);
        }
        currentCalendar.add(Calendar.DATE, -1);
    }

	/**
	 * Stores the reference as given; cells show the new selection only when getView runs again,
	 * e.g. after notifyDataSetChanged.
	 */
	public void setSelectedCalendar(Calendar calendar) {
		selectedCalendar = calendar;
	}
}
