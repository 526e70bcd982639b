/*
 * Plain JUnit checks of CommonUtils, covering the helpers that turn plan texts into numbers and
 * categories and that validate phone numbers.
 */
package com.jaltelio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that turn a plan into day-aim counts: FYP and head-count differences, the aim of a step. */
public class CommonUtilsTest {

	@Test
	public void premiumAndHeadcountDifferences() {
		// The result is the first amount minus the second: 0 − 2000 gives −2000, and 2000 − 500
		// gives 1500.
		assertEquals(-2000, CommonUtils.compareVersions("0P", "2000P"));
		assertEquals(1500, CommonUtils.compareVersions("2000P", "500P"));
		// A null second text gives 0 against "0P".
		assertEquals(0, CommonUtils.compareVersions("0P", null));
		// The Chinese numerals before 人 are compared the same way: 三 − 零 = 3, and 零 − 十二 = −12; an
		// empty text counts as zero, so 二 − "" = 2.
		assertEquals(3, CommonUtils.compareNumbers("三人", "零人"));
		assertEquals(-12, CommonUtils.compareNumbers("零人", "十二人"));
		assertEquals(2, CommonUtils.compareNumbers("二人", ""));
	}

	@Test
	public void stepsCountTowardsTheirAim() {
		assertEquals("送建议书", CommonUtils.getCategoryName("送建议书"));
		assertEquals("促成签单", CommonUtils.getCategoryName("促成签单"));
		// Each step maps to the aim it counts towards; unmatched steps and null fall back to 访量.
		assertEquals("促成签单", CommonUtils.getCategoryName("录入划账"));
		assertEquals("新增主顾", CommonUtils.getCategoryName("要转介绍"));
		assertEquals("准增员", CommonUtils.getCategoryName("确定入职"));
		assertEquals("增员面谈", CommonUtils.getCategoryName("约创说会"));
		assertEquals("访量", CommonUtils.getCategoryName("联络感情"));
		assertEquals("访量", CommonUtils.getCategoryName(null));
	}

	@Test
	public void mobileNumbers() {
		// Only a bare 11-digit number starting with 1 passes: ten digits, a leading 2 or embedded
		// spaces all fail, as does null.
		assertTrue(CommonUtils.isPhoneNumber("13812345678"));
		assertFalse(CommonUtils.isPhoneNumber("1381234567"));
		assertFalse(CommonUtils.isPhoneNumber("23812345678"));
		assertFalse(CommonUtils.isPhoneNumber("138 1234 5678"));
		assertFalse(CommonUtils.isPhoneNumber(null));
	}
}
