/*
 * Checks that DateUtils formats and parses day texts to whole days, compares days while ignoring
 * the time of day, and decides whether a date lies within a named visit period measured back from
 * the real current time.
 */
package com.jaltelio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** Day texts as the tables store them, and the day comparisons the journal screens rest on. */
public class DateUtilsTest {

	/**
	 * clear() zeroes seconds and milliseconds so Dates built here compare with equals; month − 1
	 * is needed because Calendar months start at 0.
	 */
	private static Date at(int year, int month, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, minute);
		return c.getTime();
	}

	@Test
	public void dayTextsFormatAndParseToTheDay() {
		assertEquals("2015-03-02", DateUtils.formatDay(at(2015, 3, 2, 18, 20)));
		// a note's createtime groups with the plain day (PlanGrouper compares with equals)
		assertEquals(DateUtils.parseDay("2015-03-02"), DateUtils.parseDay("2015-03-02 18:20:00"));
		// Parsing drops the time of day: 18:20 on 2 March parses to midnight on 2 March.
		assertEquals(at(2015, 3, 2, 0, 0), DateUtils.parseDay("2015-03-02 18:20:00"));
		// Single-digit months and days are padded: "2015-3-2" becomes "2015-03-02".
		assertEquals("2015-03-02", DateUtils.normalizeDay("2015-3-2"));
		assertEquals(at(2016, 11, 5, 0, 0), DateUtils.parseDate("2016年11月05日", "yyyy年MM月dd日"));
		assertEquals("2016年11月05日", DateUtils.formatDate(at(2016, 11, 5, 9, 0), "yyyy年MM月dd日"));
		// Unparsable text and null both yield null rather than throwing.
		assertNull(DateUtils.parseDay("明天"));
		assertNull(DateUtils.parseDay(null));
	}

	@Test
	public void notBeforeComparesDaysOnly() {
		Date now = at(2015, 3, 2, 18, 0);
		// 08:00 counts as not before 18:00 because only the days are compared; 23:59 on the day
		// before fails.
		assertTrue(DateUtils.isNotBefore(at(2015, 3, 2, 8, 0), now));
		assertTrue(DateUtils.isNotBefore(at(2015, 3, 3, 0, 0), now));
		assertFalse(DateUtils.isNotBefore(at(2015, 3, 1, 23, 59), now));
	}

	@Test
	public void visitPeriods() {
		// Built from the real clock, because isWithinPeriod measures back from the present.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -10);
		Date tenDaysAgo = c.getTime();
		assertFalse(DateUtils.isWithinPeriod(tenDaysAgo, "一星期"));
		assertTrue(DateUtils.isWithinPeriod(tenDaysAgo, "两星期"));
		assertTrue(DateUtils.isWithinPeriod(tenDaysAgo, "一个月"));
		// Now about three months and ten days back: outside 三个月 but inside 半年.
		c.add(Calendar.MONTH, -3);
		assertFalse(DateUtils.isWithinPeriod(c.getTime(), "三个月"));
		assertTrue(DateUtils.isWithinPeriod(c.getTime(), "半年"));
	}
}
