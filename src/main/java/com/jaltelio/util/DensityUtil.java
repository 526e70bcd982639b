/*
 * Converts dp to whole pixels by delegating to CommonUtils.dpToPx.
 */
package com.jaltelio.util;

import android.content.Context;

public class DensityUtil
{
    public static int dip2px(Context context, float dp)
    {
        return CommonUtils.dpToPx(context, dp);
    }
}
