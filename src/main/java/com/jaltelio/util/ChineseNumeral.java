/*
 * Converts between Arabic integers and Chinese numerals built from the digits 一 to 九 and the units
 * 十 and 百, covering values up to 999. A static block fills two lookup maps. parseChineseNumber
 * chooses its parsing rule from the string length, and toChineseNumber chooses its rule from the
 * numeric range. Both methods assemble their result from single-character table entries.
 */
package com.jaltelio.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿拉伯数字 和 中文数字转换
 */
public class ChineseNumeral
{

    /**
     * 汉语中数字大写
     */
    private static final String[] DIGITS_CN = { "一", "二", "三", "四", "五", "六", "七", "八", "九" };

    /**
     * 汉语中权位
     */
    private static final String[] UNITS_CN = { "十", "百", "千" };

    /**
     * Maps one character to its value. Both "0" and "零" give 0, and the unit characters give their
     * place value, so a lone "百" parses as 100.
     */
    private static Map<String, Integer> cnToValue = new HashMap<String, Integer>();
    /**
     * Only covers 0 to 10, so toChineseNumber builds larger numbers by concatenating these pieces
     * with 十 and 百.
     */
    private static Map<Integer, String> valueToCn = new HashMap<Integer, String>();

    static
    {
        cnToValue.put("0", 0);
        cnToValue.put("十", 10);
        cnToValue.put("一", 1);
        cnToValue.put("二", 2);
        cnToValue.put("三", 3);
        cnToValue.put("四", 4);
        cnToValue.put("五", 5);
        cnToValue.put("六", 6);
        cnToValue.put("七", 7);
        cnToValue.put("八", 8);
        cnToValue.put("九", 9);
        cnToValue.put("零", 0);
        cnToValue.put("百", 100);
        cnToValue.put("千", 1000);

        valueToCn.put(0, "零");
        valueToCn.put(1, "一");
        valueToCn.put(2, "二");
        valueToCn.put(3, "三");
        valueToCn.put(4, "四");
        valueToCn.put(5, "五");
        valueToCn.put(6, "六");
        valueToCn.put(7, "七");
        valueToCn.put(8, "八");
        valueToCn.put(9, "九");
        valueToCn.put(10, "十");
    }

    /**
     * 将中文数字转换成阿拉伯数字
     */
    public static int parseChineseNumber(String chNum)
    {
        int value = 0;
        // Null and the literal text "null" both return 0, not -1.
        if (chNum==null||"null".equals(chNum))
        {
            return 0;
        }
        switch (chNum.length())
        {
        case 1:
            // A single character is looked up directly: "七" gives 7 and "十" gives 10. A character
            // missing from the map makes get return null, and unboxing that throws
            // NullPointerException.
            return cnToValue.get(chNum);

        case 2:
            String ceng2_0 = chNum.substring(0, 1);
            String ceng2_1 = chNum.substring(1, 2);
            // A leading 十 means a teen: "十三" gives 10 + 3 = 13.
            if ("十".equals(ceng2_0))
            {
                int b = cnToValue.get(ceng2_1);
                value = 10 + b;
            }
            else if ("一".equals(ceng2_0) && "百".equals(ceng2_1))
            {
                // "一百" is the only two-character form read as hundreds.
                value = 100;
            }
            else
            {
                // Any other pair is read as digit plus 十, with the second character not checked:
                // "三十" gives 3 * 10 = 30.
                int a = cnToValue.get(ceng2_0);
                value = a * 10;
            }
            break;

        case 3:
            String ceng3_0 = chNum.substring(0, 1);
            String ceng3_1 = chNum.substring(1, 2);
            String ceng3_2 = chNum.substring(2, 3);
            // A middle 十 gives tens plus ones: "三十五" gives 3 * 10 + 5 = 35.
            if ("十".equals(ceng3_1))
            {
                int a = cnToValue.get(ceng3_0);
                int b = cnToValue.get(ceng3_2);
                value = a * 10 + b;
            }
            else if ("百".equals(ceng3_1))
            {
                // A middle 百 reads the trailing digit as tens: "三百五" gives 300 + 50 = 350.
                int a = cnToValue.get(ceng3_0);
                int b = cnToValue.get(ceng3_2);
                value = a * 100 + b * 10;
            }
            // Any other middle character leaves value at 0.
            break;

        case 4:
            // Four characters are read as digit, 百, digit, 十, with the second and fourth
            // characters not checked: "三百五十" gives 3 * 100 + 5 * 10 = 350.
            String ceng4_0 = chNum.substring(0, 1);
            String ceng4_2 = chNum.substring(2, 3);
            int z = cnToValue.get(ceng4_0);
            int y = cnToValue.get(ceng4_2);
            value = z * 100 + y * 10;
            break;

        case 5:
            // Five characters are read as digit, 百, digit, 十, digit: "三百五十六" gives 300 + 50 + 6 =
            // 356.
            String ceng5_0 = chNum.substring(0, 1);
            String ceng5_2 = chNum.substring(2, 3);
            String ceng5_4 = chNum.substring(4, 5);
            int z5 = cnToValue.get(ceng5_0);
            int y5 = cnToValue.get(ceng5_2);
            int x5 = cnToValue.get(ceng5_4);
            value = z5 * 100 + y5 * 10 + x5;
            break;

        default:
            // Lengths of 0 and of more than 5 return -1.
            value = -1;
            break;
        }
        return value;
    }

    /**
     * 将阿拉伯数字转换成中文数子
     */
    public static String toChineseNumber(int num)
    {
        // Values of 1000 and above match no branch and return this empty string. Negative values
        // reach the first branch, find no map entry, and return null.
        String chNum = "";
        if (num <= 10)
        {
            chNum = valueToCn.get(num);
        }
        else if (num > 10 && num < 100)
        {
            // ge receives the tens digit and shi the ones digit: 47 gives ge 4 and shi 7, which
            // becomes "四十七".
            int ge = num / 10;
            int shi = num % 10;
            if (ge == 1)
            {
                // A tens digit of 1 drops the leading 一: 15 becomes "十五".
                chNum = "十" + valueToCn.get(shi);
            }
            else if (shi == 0)
            {
                // Round tens omit the ones digit: 30 becomes "三十".
                chNum = valueToCn.get(ge) + "十";
            }
            else
            {
                chNum = valueToCn.get(ge) + "十" + valueToCn.get(shi);
            }
        }
        else if (num == 100)
        {
            chNum = "一百";
        }
        else if (num > 100 && num < 1000)
        {
            // Splits the value into three digits: 356 gives bai 3, shi 5 and ge 6.
            int bai = num / 100;
            int shi = num % 100 / 10;
            int ge = num % 100 % 10;
            if (ge == 0)
            {
                // A ones digit of 0 drops the last character: 350 becomes "三百五十".
                chNum = valueToCn.get(bai) + "百" + valueToCn.get(shi) + "十";
            }
            else
            {
                chNum = valueToCn.get(bai) + "百" + valueToCn.get(shi) + "十" + valueToCn.get(ge);
            }
        }
        return chNum;
    }

}
