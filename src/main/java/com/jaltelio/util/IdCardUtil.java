/*
 * Matches 15 to 18 characters: a non-zero digit, then 13 to 16 digits, then a digit or lowercase
 * x.
 */
package com.jaltelio.util;

import java.util.regex.Pattern;

public class IdCardUtil
{
    public static boolean isValidIdCard(String idCard)
    {
        return Pattern.matches("[1-9]\\d{13,16}[0-9x]{1}", idCard);
    }
}
