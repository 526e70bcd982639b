package com.jaltelio.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Day texts are "yyyy-MM-dd", the form the tables store (dayplan.remindtime, weekaim.firstdayweek).
 */
public class DateUtils
{
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String formatDate(Date date, String pattern)
    {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Null when the text does not start with the pattern. Text after the pattern is ignored.
     */
    public static Date parseDate(String text, String pattern)
    {
        if (text == null)
        {
            return null;
        }
        try
        {
            return new SimpleDateFormat(pattern).parse(text);
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    public static String formatDay(Date date)
    {
        return formatDate(date, DAY_PATTERN);
    }

    /**
     * The start of the day that the text begins with, so "2015-03-02 18:20:00" and "2015-03-02"
     * give equal dates.
     */
    public static Date parseDay(String text)
    {
        return parseDate(text, DAY_PATTERN);
    }

    /**
     * The same day text with zero-padded month and day, so "2015-3-2" equals "2015-03-02".
     */
    public static String normalizeDay(String day)
    {
        Date date = parseDay(day);
        return date == null ? day : formatDay(date);
    }

    /**
     * True when the day of date is the day of other or a later one; the time of day is ignored.
     */
    public static boolean isNotBefore(Date date, Date other)
    {
        return formatDay(date).compareTo(formatDay(other)) >= 0;
    }

    /**
     * True while now is at most one period (one of CustomerConstants.visitIntervals, 一星期 to 半年)
     * after the last visit. An unknown period counts as one month.
     */
    public static Boolean isWithinPeriod(Date lastVisit, String period)
    {
        Calendar limit = Calendar.getInstance();
        limit.setTime(lastVisit);
        if ("一星期".equals(period))
        {
            limit.add(Calendar.WEEK_OF_YEAR, 1);
        }
        else if ("两星期".equals(period))
        {
            limit.add(Calendar.WEEK_OF_YEAR, 2);
        }
        else if ("三星期".equals(period))
        {
            limit.add(Calendar.WEEK_OF_YEAR, 3);
        }
        else if ("两个月".equals(period))
        {
            limit.add(Calendar.MONTH, 2);
        }
        else if ("三个月".equals(period))
        {
            limit.add(Calendar.MONTH, 3);
        }
        else if ("半年".equals(period))
        {
            limit.add(Calendar.MONTH, 6);
        }
        else
        {
            limit.add(Calendar.MONTH, 1);
        }
        return !new Date().after(limit.getTime());
    }
}
