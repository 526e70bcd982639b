/*
 * Orders strings character by character. For each differing pair it compares the first pinyin
 * reading pinyin4j gives, so Chinese text sorts by pronunciation.
 */
package com.jaltelio.view.pinyinview;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return comparePinyin((String) o1, (String) o2);
    }

    /**
     * Example: "张三" and "张四" match at index 0. At index 1 the readings begin "san" and "si", and
     * 'a' < 'i' gives a negative result. Homophones compare equal, and the loop moves on to the
     * next char.
     */
    public int comparePinyin(String t1, String t2) {
        for (int i = 0; i < t1.length() && i < t2.length(); i++) {
            char c1 = t1.charAt(i);
            char c2 = t2.charAt(i);

            if (Character.isSupplementaryCodePoint(c1) || Character.isSupplementaryCodePoint(c2)){
                i++;
            }

            if (c1 != c2) {
                if (Character.isSupplementaryCodePoint(c1) || Character.isSupplementaryCodePoint(c2))
                    return c1 - c2;

                String pinyin1 = toPinyin(c1);
                String pinyin2 = toPinyin(c2);
                // If either char has no reading, such as a Latin letter, digit or '#', the raw
                // char codes decide, so "A" (65) sorts before any Chinese character.
                if (pinyin1 == null || pinyin2 == null) {
                    return c1 - c2;
                }
                if (!pinyin1.equals(pinyin2)) {
                    return pinyin1.compareTo(pinyin2);
                }
            }
        }
        // When every shared position compares equal, the shorter string comes first.
        return t1.length() - t2.length();
    }

    private String toPinyin(char c) {
        String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(c);
        return pinyinArray == null ? null : pinyinArray[0];
    }
}
