/*
 * Checks the pinyin sort keys of names, whose first letter gives the contact list's section, and
 * that the keys of Latin and Chinese names sort together.
 */
package com.jaltelio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The sort keys of customer and contact names, and the section letter taken from them. */
public class PinyinUtilsTest {

	@Test
	public void keysOfChineseAndOtherNames() {
		assertEquals("zhangsan", PinyinUtils.toPinyin("张三"));
		// ü is written as v, so 吕 gives "lv".
		assertEquals("lv", PinyinUtils.toPinyin("吕"));
		assertEquals("weifenlei", PinyinUtils.toPinyin("未分类"));
		assertEquals("tom", PinyinUtils.toPinyin("Tom"));
		// Latin letters are lower-cased and digits kept, so a mixed name joins into one key.
		assertEquals("lia1", PinyinUtils.toPinyin("李A1"));
		assertEquals("", PinyinUtils.toPinyin(""));
		// the contact list's section letter
		assertEquals('Z', Character.toUpperCase(PinyinUtils.toPinyin("张三").charAt(0)));
		assertEquals('T', Character.toUpperCase(PinyinUtils.toPinyin("Tom").charAt(0)));
	}

	@Test
	public void keysSortLatinAndChineseTogether() {
		// li < tom < zhangsan, and a (阿) < bob, so plain String order interleaves both scripts.
		assertTrue(PinyinUtils.toPinyin("李四").compareTo(PinyinUtils.toPinyin("Tom")) < 0);
		assertTrue(PinyinUtils.toPinyin("Tom").compareTo(PinyinUtils.toPinyin("张三")) < 0);
		assertTrue(PinyinUtils.toPinyin("阿明").compareTo(PinyinUtils.toPinyin("bob")) < 0);
	}
}
