/*
 * Draws a month grid of seven columns under a weekday header and lets the user pick one day or a
 * range by touch. onMeasure sizes the view from 90% of the screen width and from the row count
 * found by getLines, onLayout builds geometry and paints in DrawSurface, and onDraw fills the
 * 42-entry date array through calculateDate before painting each cell. A single Calendar field is
 * shared by the drawing, paging and touch methods; most of them set its time from curDate or today
 * before use, so the order of calls inside onDraw matters. A touch-down turns a cell into
 * downDate, and the touch-up updates the selection and notifies the DateSelectListener.
 */
package com.jaltelio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*按时间翻月*/
public class CalendarView extends View implements View.OnTouchListener {

    /**
     * Holds sizes, colours and paints; width and height are set in onMeasure, and the paints exist
     * only after configure has run from onLayout.
     */
    private DrawSurface surface; //绘图相关数据类

    /**
     * Receives onDateSelected on touch-up; it may stay null, and every call site checks for that.
     */
    private DateSelectListener onItemClickListener;

    /**
     * Shared scratch Calendar; each method sets its time before reading it, except drawCellText,
     * which relies on the month left there by getTodayIndex.
     */
    private Calendar calendar;
    /**
     * Any day inside the month shown; drawing uses its year and month, and getTodayIndex also
     * depends on its time of day.
     */
    private Date curDate; //current month
    private Date today;   //current day
    /**
     * Compared by full timestamp in getTodayIndex, so it is highlighted only when it carries
     * curDate's time of day, as dates built in setSelectedDateByCoor do.
     */
    private Date selectedStartDate;   //select start day
    private Date selectedEndDate;   //select end day
    /**
     * Set on ACTION_DOWN for a current-month cell and null otherwise; ACTION_UP acts only when it
     * is non-null.
     */
    private Date downDate;  //按下时，暂时存储时间

    /**
     * First and last dates visible in the 42 cells, spill-over days of neighbouring months
     * included, recomputed by calculateDate.
     */
    private Date showFirstDate;
    private Date showLastDate;

    /**
     * Day-of-month number for each of the 6x7 cells, in row-major order starting at the top-left
     * Sunday.
     */
    private int[] date = new int[42];    //42数组，日历
    private int cellSum; //格子总数，前后月份算上去
    private int lines; //行数

    private int downIndex; // 在cell数组中的位置

    /**
     * In range mode, false means the next tap closes a range and true means the next tap starts
     * over from a single day.
     */
    private boolean completed = false; //是否完成日期选择
    private boolean isSelectMore = false; //是否可多选

    private static final String TAG = "anCalendar";

    /**
     * Cell index of day 1, equal to its weekday with Sunday as 0.
     */
    private int curStartIndex;   //每个月1号，对应格子数组的位置
    /**
     * Exclusive end: the first cell after the month's last day, which is exactly what isNextMonth
     * compares against.
     */
    private int curEndIndex;    //每个月最后一天

    /**
     * Day-of-month numbers in the month shown that get a dot.
     */
    private List<Integer> eventDates = new ArrayList<>();

    /**
     * Whether the last ACTION_DOWN landed on a cell of the month shown.
     */
    private boolean isCurrentMonth = false;
    public CalendarView(Context context) {
        super(context);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Starts on today with a one-day selection of today, and registers this view as its own touch
     * listener so that onTouch receives events.
     */
    private void init() {

        today = new Date();
        selectedEndDate = selectedStartDate = curDate = today;

        calendar = Calendar.getInstance();
        calendar.setTime(curDate);

        surface = new DrawSurface();

        surface.density = this.getResources().getDisplayMetrics().density;

        this.setBackgroundColor(surface.backgroundColor);

        this.setOnTouchListener(this);

    }

    /**
     * Replaces the shared Calendar without changing curDate; later measuring and drawing set its
     * time from curDate.
     */
    public void setCalendar(Calendar calendar){
        this.calendar = calendar;
    }
    //设置当前日历的关键日期，现在是标记出来
    public void setEventDatas(List<Integer> list) {
        // Stores the caller's list reference and redraws; its entries are matched as day numbers
        // against cells of the month shown.
        this.eventDates = list;
        this.invalidate();
    }

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row count for curDate's month decides the height.
        getLines(calendar);
        // Width is 90% of the screen width, whatever the parent's spec is.
        surface.width = (int)(this.getResources().getDisplayMetrics().widthPixels*0.9) ;
        // Height is a header of 3/35 of the width plus rows of 4/35 each; for a width of 1000, 6
        // rows give 685 + 85 = 770 px, and 5 or 4 rows give 571 + 85 = 656 px.
        if(lines==6){
            surface.height = (surface.width*24/35+surface.width*3/35);
        }else{
            surface.height = (surface.width*20/35+surface.width*3/35);
        }

		// Both sizes are forced with EXACTLY, and super.onMeasure applies them again as the
		// measured size.
		int w = MeasureSpec.makeMeasureSpec(surface.width, MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(surface.height,MeasureSpec.EXACTLY);
		setMeasuredDimension(w,h);
        super.onMeasure(w,h);
	}
	
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.d(TAG,"[onLayout] changed:"+(changed?"new size":"not change")
                +" left:"+left+" top:"+top+" right:"+right+" bottom:"+bottom);
        // Geometry and paints are rebuilt only when the bounds change, so a first layout must
        // happen before onDraw can use the paints.
        if(changed){
            surface.configure();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(TAG, "onDraw");
        getLines(calendar);
        float xPosition;
        // Weekday labels sit on a baseline at 3/4 of the header height.
        float yPosition = surface.top + surface.headerHeight * 3 / 4;
        // Each header cell gets a shaded rectangle that reaches 1 px into the next column, then
        // its label, centred by its measured text width.
        for (int i = 0; i < surface.weekDays.length; ++i) {
            xPosition = i
                    * surface.cellWidth
                    + (surface.cellWidth - surface.headerPaint
                    .measureText(surface.weekDays[i])) / 2;
            float startX = i * surface.cellWidth;
            float startY = 0;
            float stopX = i * surface.cellWidth+surface.cellWidth+1;
            float stopY = surface.headerHeight;

            surface.cellPaint.setColor(Color.parseColor("#F4F4F4"));
            canvas.drawRect(startX, startY, stopX, stopY, surface.cellPaint);

            canvas.drawText(surface.weekDays[i], xPosition, yPosition, surface.headerPaint); //一周七天text
        }

        // Must run before the index lookups below, because it sets curStartIndex, curEndIndex and
        // the date array that they read.
        calculateDate();

        // Year and zero-based month are joined into strings to test whether today falls in the
        // month shown; calendar is left on today, so todayIndex uses today's day of month.
        calendar.setTime(curDate);
        //若当前月份，索引是你今天对应的日期index
        String srt_date = calendar.get(Calendar.YEAR) + "" + calendar.get(Calendar.MONTH);
        calendar.setTime(today);
        String srt_today = calendar.get(Calendar.YEAR) + "" + calendar.get(Calendar.MONTH);

        int todayIndex;
        if (srt_date.equals(srt_today)) {
            todayIndex = curStartIndex + calendar.get(Calendar.DATE) - 1;
        } else {
            todayIndex = -1;
        }

        // Looked up after todayIndex because getTodayIndex sets calendar back to curDate, which
        // leaves it in the month shown for drawCellText.
        int selectedStartIndex = getTodayIndex(curStartIndex, curEndIndex, calendar);

        int textColor;
        int showColor;

        // All 42 cells are drawn; colour priority rises from normal, to other month, to today, to
        // the selected start day, and each later test overrides the earlier ones.
        for (int i = 0; i < 42; ++i) {
            textColor = surface.normalTextColor;
            showColor = surface.backgroundColor;
            if (isLastMonth(i)) {   //不是当前月1号以后的日期
                textColor = surface.otherMonthTextColor;
                showColor = surface.otherMonthBgColor;

            } else if (isNextMonth(i)) {//不是当前月最后1号以后的日期
                textColor = surface.otherMonthTextColor;
                showColor = surface.otherMonthBgColor;
            }
            if (i == todayIndex) {  //当天
                textColor = surface.backgroundColor;
                showColor = surface.selectedBgColor;
            }
            if(i == selectedStartIndex){  //若有选择，用蓝色高亮
                showColor = surface.todayBgColor;
                textColor = surface.backgroundColor;
            }

            drawCellBg(canvas, i, showColor);
            drawCellText(canvas, i, date[i] + "", textColor);
        }

        // Eight vertical lines bound seven columns; horizontal lines are drawn only for the rows
        // counted by getLines.
        for(int i = 0;i<=7;i++){ //垂直分隔线
            canvas.drawLine(i*surface.cellWidth, surface.headerHeight, i*surface.cellWidth, surface.height, surface.gridPaint);

        }
        for(int i = 0;i<=lines;i++){ //水平分隔线
            canvas.drawLine(0, i * surface.cellHeight + surface.headerHeight, surface.width, i * surface.cellHeight + surface.headerHeight, surface.gridPaint);
        }

        super.onDraw(canvas);
    }

    /**
     * firstWeek runs from 0 for Sunday to 6 for Saturday, and DATE 0 of the next month rolls back,
     * under the lenient Calendar, to this month's last day. Rows are the ceiling of (lastDay +
     * firstWeek) / 7: a 31-day month starting on Saturday gives 37 cells and 6 rows, and a 28-day
     * month starting on Sunday gives exactly 4.
     */
    private int getLines(Calendar calendar) { // 通过索引值算日历的行数
        calendar.setTime(curDate);
        calendar.set(Calendar.DATE, 1); //每个月第1天对应正文星期[1-7]
        int firstWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DATE, 0); //每个月最后一天，对应正文具体日期[1-?]
        int lastDay = calendar.get(Calendar.DAY_OF_MONTH);

        lines = (lastDay + firstWeek) % 7 == 0 ? (lastDay + firstWeek) / 7 : (lastDay + firstWeek) / 7 + 1;
        cellSum = lines * 7;
        return lines;
    }

    //当前月份的1号返回
    public Date getFirstDate() {
        // Uses a fresh Calendar, so the shared calendar field is not touched.
        return getFirstDayOfMonth(curDate);
    }

    //获取给定月份的第一天
    private Date getFirstDayOfMonth(Date date) {
        // Returns day 1 with hour, minute and second zeroed; milliseconds are kept from the input
        // date.
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(date);
        tempCal.set(Calendar.DATE, 1);
        tempCal.set(Calendar.HOUR_OF_DAY, 0);
        tempCal.set(Calendar.MINUTE, 0);
        tempCal.set(Calendar.SECOND, 0);
        return tempCal.getTime();
    }

    //下个月1号返回
    public Date nextMonthFirstDay(Date date) {
        // Adds the month before setting day 1, so clamping of a late day by add does not matter;
        // the result is day 1 of the following month with the same zeroed fields.
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(date);
        tempCal.add(Calendar.MONTH, 1);
        tempCal.set(Calendar.DATE, 1);
        tempCal.set(Calendar.HOUR_OF_DAY, 0);
        tempCal.set(Calendar.MINUTE, 0);
        tempCal.set(Calendar.SECOND, 0);
        return tempCal.getTime();
    }

    //计算日期数组，对应每个月格子
    private void calculateDate() {
        // Fills date[] for curDate's month with the previous month's trailing days, then
        // 1..monthDay from curStartIndex, then 1, 2, ... of the next month up to cell 41. For a
        // 30-day month starting on Wednesday after a 30-day month, cells 0-2 hold 28, 29, 30,
        // cells 3-32 hold 1-30, and cells 33-41 hold 1-9.
        calendar.setTime(curDate);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int currentMonthStartDay = calendar.get(Calendar.DAY_OF_WEEK);
        Log.d(TAG, "day in week:" + currentMonthStartDay);
        curStartIndex = currentMonthStartDay - 1;
        date[curStartIndex] = 1;

        if (currentMonthStartDay - 1 > 0) { //若此月第1天不是星期天
            // DAY_OF_MONTH 0 rolls back to the previous month's last day, and counting down from
            // it fills the cells before day 1.
            calendar.set(Calendar.DAY_OF_MONTH, 0); //本月1号的前一天（上个月倒数）
            int dataPreMonth = calendar.get(Calendar.DAY_OF_MONTH);

            for (int i = curStartIndex - 1; i >= 0; i--) { //上个月倒数几天，占据本月1号前的格子
                date[i] = dataPreMonth--;
            }
            // Moves calendar to the top-left cell's day so that showFirstDate is that date; when
            // day 1 is a Sunday, calendar stays on day 1 of the month shown.
            calendar.set(Calendar.DAY_OF_MONTH, date[0]); //上个月数字[1-?]
        }
        showFirstDate = calendar.getTime();

        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 0); //本月最后一天
        int monthDay = calendar.get(Calendar.DAY_OF_MONTH);

        for (int i = 1; i < monthDay; i++) {
            date[curStartIndex + i] = i + 1; //本月第1天和星期天对齐[1-?]
        }
        // With at most 6 leading cells and 31 days this is at most 37, so at least five next-month
        // cells follow and the check below holds for any month.
        curEndIndex = curStartIndex + monthDay; //本月最后一天[1-?]
        for (int i = curStartIndex + monthDay; i < 42; ++i) {
            date[i] = i - (curStartIndex + monthDay) + 1;//下个月的1号[1-?]
        }
        if(curEndIndex<42){
            // One day past the month's last day reaches the next month, where setting date[41]
            // yields showLastDate.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        calendar.set(Calendar.DAY_OF_MONTH, date[41]); //最后一个格子的日期
        showLastDate = calendar.getTime();
    }

    //画日期文字
    private void drawCellText(Canvas canvas, int index, String text, int color) {
        // Centres the text in its column, with the baseline at 3/5 of the cell height and the
        // event dot, of radius 5 px, at 5/6.
        int x = getXByIndex(index);
        int y = getYByIndex(index);

        surface.dayPaint.setColor(color);

        float xPosition = (surface.cellWidth * (x - 1))	+ (surface.cellWidth - surface.dayPaint.measureText(text)) / 2;
        float yPosition = surface.top + surface.headerHeight + (y - 1) * surface.cellHeight + surface.cellHeight*3/5;
        float yPosition_dot = surface.top + surface.headerHeight + (y - 1) * surface.cellHeight + surface.cellHeight*5/6;
        float xPosition_dot = (surface.cellWidth * (x - 1)) +surface.cellWidth/2;

        // calendar is still in the month shown; for current-month cells mDay equals date[index],
        // and other-month cells, whose numbers may roll over here, are excluded from the dot
        // below.
        calendar.set(Calendar.DATE, date[index]);
        int mDay = calendar.get(Calendar.DATE);

        if(eventDates.contains(mDay)){ //关键日期，画圆点
            if(!isLastMonth( index)&&!isNextMonth(index)){
                    canvas.drawCircle(xPosition_dot, yPosition_dot,5, surface.dayPaint);
            }
        }

        canvas.drawText(text, xPosition, yPosition, surface.dayPaint); //日期text
    }

    //画格子背景方框
    private void drawCellBg(Canvas canvas, int index, int color){
        // Fills the whole cell rectangle with color, using the same column and row mapping as
        // drawCellText.
        int x = getXByIndex(index);
        int y = getYByIndex(index);

        surface.cellPaint.setColor(color);

        float xPosition = (surface.cellWidth * (x - 1));
        float yPosition = surface.top + surface.headerHeight + (y - 1) * surface.cellHeight;
        canvas.drawRect(xPosition, yPosition, xPosition+surface.cellWidth, yPosition+surface.cellHeight, surface.cellPaint);

    }

    //第index个cell到第len个cell之间，搜索选中开始日期的位置
    private int getTodayIndex(int index, int len, Calendar calendar) {
        // Scans cells [index, len), here the current month's cells, for one whose date equals
        // selectedStartDate to the millisecond; it returns -1 when none matches, as when the
        // selection lies in another month.
        int selectdPos = -1;
        calendar.setTime(curDate);
        for (int i = index; i < len; ++i) {
            calendar.set(Calendar.DATE, date[i]);
            if (calendar.getTime().compareTo(selectedStartDate) == 0) {
                selectdPos = i;
                break;
            }
        }
        return selectdPos;
    }

    public Date getSelectedStartDate() {
        return selectedStartDate;
    }

    public Date getSelectedEndDate() {
        return selectedEndDate;
    }

    /**
     * Cells before day 1 hold days of the previous month.
     */
    private boolean isLastMonth(int index) {
        if (index < curStartIndex) //不是当前月1号以后
            return true;
        return false;
    }

    /**
     * Cells at curEndIndex or later hold days of the next month.
     */
    private boolean isNextMonth(int index) {
        if (index >= curEndIndex)  //不是当前月最后1号以后
            return true;
        return false;
    }

    /**
     * Maps a cell index to a 1-based column and row: index 15 gives column 2, row 3.
     */
    private int getXByIndex(int index) {
        return (index) % 7 + 1;
    }

    private int getYByIndex(int index) {
        return index / 7 + 1;
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1 in the label.
     */
    public String getYearAndmonth() {
        calendar.setTime(curDate);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        return y + "年" + m + "月";
    }

    /**
     * Steps curDate back one month; Calendar.add clamps the day, so day 31 moving into a 30-day
     * month becomes day 30. Only invalidate is called, so the view redraws without being measured
     * again.
     */
    @SuppressLint("WrongCall")
    public String clickLeftMonth() {
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, -1);
        curDate = calendar.getTime();
        this.invalidate();
        return getYearAndmonth();
    }

    /**
     * Same as clickLeftMonth, one month forward, and returns the new label.
     */
    @SuppressLint("WrongCall")
    public String clickRightMonth() {
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, 1);
        curDate = calendar.getTime();
        this.invalidate();
        return getYearAndmonth();
    }

    /**
     * Shows date's month; the time of day that getTodayIndex compares against now comes from date.
     */
    public void setCalendarData(Date date) {
        curDate = date;
        calendar.setTime(date);
        this.invalidate();
    }

    public void getCalendatData() {
        calendar.getTime();
    }

    public boolean isSelectMore() {
        return isSelectMore;
    }

    /**
     * Switching modes does not reset completed.
     */
    public void setSelectMore(boolean isSelectMore) {
        this.isSelectMore = isSelectMore;
    }

    //根据当前坐标设置日历，用来onTouch控制选中点
    private void setSelectedDateByCoor(float xPos, float yPos) {
        // Maps a touch to a cell: with cellWidth 100, header 60 and cellHeight 80, a touch at
        // (250, 230) gives column 3, row floor(170/80)+1 = 3 and downIndex 16. Only touches below
        // the header on a current-month cell set downDate.
        downDate = null;
        isCurrentMonth = false;
        if (yPos > surface.top + surface.headerHeight) {
            int x = (int) (Math.floor(xPos / surface.cellWidth) + 1);
            int y = (int) (Math.floor((yPos - (surface.top + surface.headerHeight)) / Float.valueOf(surface.cellHeight)) + 1);
            downIndex = (y - 1) * 7 + x - 1;
            Log.d(TAG, "downIndex:" + downIndex);

            // Neighbouring-month cells move calendar by a month but keep isCurrentMonth false, so
            // they never produce a date.
            calendar.setTime(curDate);
            if(isLastMonth(downIndex)){ // 1号前面的，大于上个月月底
                calendar.add(Calendar.MONTH, -1);
                isCurrentMonth = false;
            } else if(isNextMonth(downIndex)){// 本月最后一天后面的
                calendar.add(Calendar.MONTH, 1);
                isCurrentMonth=false;
            }else{
                isCurrentMonth = true;
            }
        }
        if(isCurrentMonth){
            // downDate keeps curDate's time of day, which lets getTodayIndex find the selection
            // again.
            calendar.set(Calendar.DATE, date[downIndex]);
            downDate = calendar.getTime();
            this.invalidate();
        }
    }

    /**
     * Returns true for every event so the view keeps the gesture; ACTION_UP acts on downDate from
     * ACTION_DOWN, not on where the finger lifts.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            setSelectedDateByCoor(event.getX(), event.getY());
            break;

        case MotionEvent.ACTION_UP:
            if (downDate != null) {
                // Range mode alternates: starting with today as the start, taps on A, B and C give
                // a notified range between today and A (swapped so start precedes end), then a
                // reset to B alone without notifying, then a notified range between B and C.
                if (isSelectMore) {  //结束判断
                    if (!completed) { //未完成
                        if (downDate.before(selectedStartDate)) {
                            selectedEndDate = selectedStartDate;
                            selectedStartDate = downDate;
                        } else {
                            selectedEndDate = downDate;
                        }
                        completed = true;
                        if (onItemClickListener != null) {
                            onItemClickListener.onDateSelected(selectedStartDate, selectedEndDate,downDate);
                        }
                    } else { //完成
                        selectedEndDate = selectedStartDate = downDate;
                        completed = false;
                    }
                } else {
                    selectedEndDate = selectedStartDate = downDate;
                    // isCurrentMonth is true whenever downDate is set, so every single-mode tap on
                    // a current-month cell notifies.
                    if (onItemClickListener != null && isCurrentMonth) {
                        onItemClickListener.onDateSelected(selectedStartDate, selectedEndDate,downDate);
                    }
                }
                this.invalidate(); //重新画一次自己
            }
            break;
        }

        return true;
    }

    // 自定义一个接口回调
    public interface DateSelectListener {
        /**
         * Called with the ordered range and the tapped date; in single mode all three are the same
         * date.
         */
        void onDateSelected(Date startDate,Date endDate, Date clickDate);
    }

    // 定义一个设置监听的方法
    public void setOnItemClickListener(DateSelectListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Sizes and paints shared by the drawing methods; width and height come from onMeasure,
     * density from init, and everything else from configure.
     */
    private class DrawSurface {
        public float density;

        public int width;
        public int height;

        public float top;
        public float cellWidth;
        public float cellHeight;
        public float headerHeight;

        private int normalTextColor = Color.parseColor("#707C8C");
        private int backgroundColor = Color.WHITE;
        private int otherMonthBgColor = Color.parseColor("#Ebebeb");
        private int todayBgColor = Color.parseColor("#0099e9");
        private int selectedBgColor = Color.parseColor("#Ebebeb");
        private int titleColor = Color.parseColor("#666666");
        private int gridColor = Color.parseColor("#DCDCDC");
        private int otherMonthTextColor = Color.parseColor("#ffffff");

        public Paint gridPaint; //分隔网格线
        public Paint borderPaint; //最外边框，包括字的和last的
        public Paint titlePaint;
        public Paint headerPaint; //"日一二三..."
        public Paint dayPaint;
        public Paint cellPaint; //每个方框背景

        public Path gridPath;

        public float strokeWidth; //网格线宽度

        /**
         * Index 0 is Sunday, matching the DAY_OF_WEEK - 1 used for cell columns.
         */
        public String[] weekDays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}; //week days on calendar

        public int highlightColor = Color.parseColor("#99CCFF"); //蓝色

        /**
         * Derives geometry from width only: a header of 3/35 and rows of 4/35 of the width, each
         * minus a little, and columns of width/7 minus 0.1, so seven columns span width - 0.7. For
         * a width of 700 that gives a 59.5 header, 79.7 rows and 99.9 columns.
         */
        public void configure() {
            cellHeight = ((float) height) / 7;

            top = 0;
            headerHeight = width*3/35f - .5f;
            cellHeight = width*4/35f - .3f;
            cellWidth = ((float) width) / 7 - .1f ;

            gridPaint = new Paint();
            gridPaint.setColor(gridColor);
            gridPaint.setStyle(Paint.Style.STROKE);
            // The stroke is half a density-independent pixel but never below 1 px: density 3 gives
            // 1.5, and density 1 gives 1.
            strokeWidth = (float) (0.5 * density);
            strokeWidth = strokeWidth < 1 ? 1 : strokeWidth;
            gridPaint.setStrokeWidth(strokeWidth);

            titlePaint = new Paint();
            titlePaint.setColor(normalTextColor);
            titlePaint.setAntiAlias(true);

            // Day numbers use 40% of the row height, and header labels 40% of the header height.
            float text_size = cellHeight*40/100;
            Log.d(TAG,"text size:"+text_size);

            titlePaint.setTextSize(text_size); //每个格子对应字体
            titlePaint.setTypeface(Typeface.DEFAULT_BOLD);

            headerPaint = new Paint();
            headerPaint.setColor(normalTextColor);
            headerPaint.setAntiAlias(true);
            float head_text_size = headerHeight*40/100;
            headerPaint.setTextSize(head_text_size); //上面"日一二三..."对应字体
            headerPaint.setTypeface(Typeface.DEFAULT);
            headerPaint.setColor(Color.parseColor("#3B3B45"));

            dayPaint = new Paint();
            dayPaint.setColor(normalTextColor);
            dayPaint.setAntiAlias(true);
            float day_text_size = cellHeight*40/100;
            dayPaint.setTextSize(day_text_size);
            dayPaint.setTypeface(Typeface.DEFAULT);

            // The path starts at the origin, so the first rLineTo traces the top edge; the loop
            // adds horizontal lines below the header at rows 1-5 and vertical lines at columns
            // 1-5, and column 6 is added after the loop.
            gridPath = new Path();
            gridPath.rLineTo(width, 0); //画笔到达点，画一条线
            gridPath.moveTo(0, top + headerHeight); //"日一二三..."下划线
            gridPath.rLineTo(width, 0);
            for (int i = 1; i < 6; ++i) {
                //draw horizontal line
                gridPath.moveTo(0, top + headerHeight + i * cellHeight); //横线
                gridPath.rLineTo(width, 0);

                //draw vertical
                gridPath.moveTo(i * cellWidth, top); // 竖线
                gridPath.rLineTo(0, height - top);
            }
            gridPath.moveTo(6 * cellWidth, top); // 竖线
            gridPath.rLineTo(0, height - top);

            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            borderPaint.setColor(titleColor);


            // Its colour is overwritten before each use in onDraw and drawCellBg.
            cellPaint = new Paint();
            cellPaint.setAntiAlias(true);
            cellPaint.setStyle(Paint.Style.FILL);
            cellPaint.setColor(highlightColor);
        }
    }
}
