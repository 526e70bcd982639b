package com.jaltelio.util;

import android.content.Context;

import com.jaltelio.AimConstants;

import java.util.Arrays;
import java.util.regex.Pattern;

public class CommonUtils
{
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static int dpToPx(Context context, float dp)
    {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Mainland mobile numbers: eleven digits starting with 13 to 19.
     */
    public static boolean isPhoneNumber(CharSequence phone)
    {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * FYP texts such as "2000P": the amount of a minus the amount of b. Null or empty counts 0.
     */
    public static int compareVersions(String a, String b)
    {
        return premium(a) - premium(b);
    }

    /**
     * Head counts such as "三人": the count of a minus the count of b. Null or empty counts 0.
     */
    public static int compareNumbers(String a, String b)
    {
        return headcount(a) - headcount(b);
    }

    /**
     * The day aim (one of AimConstants.funnelStages) that a plan's sales step counts towards.
     * Steps that belong to no other aim count as a visit (访量).
     */
    public static String getCategoryName(String mode)
    {
        if (Arrays.asList(AimConstants.proposalStage).contains(mode))
        {
            return "送建议书";
        }
        if (Arrays.asList(AimConstants.closingSteps).contains(mode))
        {
            return "促成签单";
        }
        if (Arrays.asList(AimConstants.referralSteps).contains(mode))
        {
            return "新增主顾";
        }
        if (Arrays.asList(AimConstants.onboardingStage).contains(mode))
        {
            return "准增员";
        }
        if (Arrays.asList(AimConstants.recruitSteps).contains(mode))
        {
            return "增员面谈";
        }
        return "访量";
    }

    private static int premium(String text)
    {
        if (text == null || text.length() == 0)
        {
            return 0;
        }
        return Integer.parseInt(text.endsWith("P") ? text.substring(0, text.length() - 1) : text);
    }

    private static int headcount(String text)
    {
        if (text == null || text.length() == 0)
        {
            return 0;
        }
        return ChineseNumeral.parseChineseNumber(text.endsWith("人") ? TextUtil.trimLastChar(text) : text);
    }
}
