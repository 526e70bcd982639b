/*
 * String helpers for values that end in a one-character unit. trimLastChar and lastChar split off
 * that suffix. isLaterThan uses both to compare two such values, either as plain integers or as
 * Chinese numerals. The remaining helpers test for empty text and map 零人 to 九人 to 0 to 9.
 */
package com.jaltelio.util;

public class TextUtil
{
    public static String trimLastChar(String s)
    {
        String result = s;
        if (s == null)
        {
            result = s;
        }
        else
        {
            int len = s.length();
            // Strings of length 0 or 1 come back unchanged, so "5" stays "5" instead of becoming
            // empty.
            if (len>1)
            {
                result = s.substring(0, len - 1);
            }
        }
        return result;
    }

    public static String lastChar(String s)
    {
        String result = null;
        if (s == null)
        {
            result = s;
        }
        else
        {
            int len = s.length();
            // An empty string calls substring(-1, 0), which throws
            // StringIndexOutOfBoundsException.
            result = s.substring(len - 1, len);
        }
        return result;
    }

    /**
     * 比较两个带单位后缀的数值字符串，判断前者的数值是否比后者大
     * 
     * @param s1 被比较的字符串
     * @param s2 需要比较的字符串
     * @return 如果s1的数值大则返回true，否则返回false
     */
    public static boolean isLaterThan(String s1, String s2)
    {
        // Starts as true and is cleared only when v1 <= v2, so equal values return false.
        boolean result = true;

        // Only s1's suffix is checked. With "P", both values are parsed as integers: "12P" against
        // "8P" gives 12 > 8, so the result is true.
        if ("P".equals(lastChar(s1)))
        {
            int v1 = Integer.parseInt(trimLastChar(s1));
            int v2 = Integer.parseInt(trimLastChar(s2));
            if (v1 <= v2)
            {
                result = false;
            }
        }
        else
        {
            // Otherwise both are treated as Chinese numerals with a unit: "三天" against "十天" gives
            // 3 <= 10, so the result is false.
            int v1 = ChineseNumeral.parseChineseNumber(trimLastChar(s1));
            int v2 = ChineseNumeral.parseChineseNumber(trimLastChar(s2));
            if (v1 <= v2)
            {
                result = false;
            }
        }
        return result;
    }

    public static boolean isNotEmpty(String s)
    {
        // Null and "" both count as empty. Whitespace-only text counts as not empty.
        if (s != null && !"".equals(s))
        {
            return true;
        }
        return false;
    }

    public static int peopleCountToInt(String c)
    {
        // Only 零人 through 九人 are recognised. Any other text, including null, gives -1.
        int result = -1;
        if ("零人".equals(c))
        {
            result = 0;
        }
        else if ("一人".equals(c))
        {
            result = 1;
        }
        else if ("二人".equals(c))
        {
            result = 2;
        }
        else if ("三人".equals(c))
        {
            result = 3;
        }
        else if ("四人".equals(c))
        {
            result = 4;
        }
        else if ("五人".equals(c))
        {
            result = 5;
        }
        else if ("六人".equals(c))
        {
            result = 6;
        }
        else if ("七人".equals(c))
        {
            result = 7;
        }
        else if ("八人".equals(c))
        {
            result = 8;
        }
        else if ("九人".equals(c))
        {
            result = 9;
        }
        return result;
    }
}
