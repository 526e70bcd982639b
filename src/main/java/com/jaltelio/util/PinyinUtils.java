/*
 * Turns text into a pinyin string one character at a time, using a single shared output format
 * that the static block configures once before any call.
 */
package com.jaltelio.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Sort keys for names: each Chinese character becomes its first reading in lower-case pinyin
 * without tones (张三 gives "zhangsan"); letters are lower-cased and other characters are kept,
 * so "Tom" gives "tom".
 */
public class PinyinUtils
{
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static
    {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as the letter v in the output.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static String toPinyin(String text)
    {
        if (text == null)
        {
            // Null gives an empty string rather than throwing.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray())
        {
            String[] readings = null;
            try
            {
                // A format exception is only printed; readings stays null and the character falls
                // through to the lower-case branch.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            }
            catch (BadHanyuPinyinOutputFormatCombination e)
            {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0)
            {
                // Characters with several readings return all of them; only the first is used.
                sb.append(readings[0]);
            }
            else
            {
                // Characters without readings are lower-cased and kept, e.g. 'T' gives 't'; digits
                // and punctuation pass through unchanged.
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
