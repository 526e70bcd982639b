package com.jaltelio.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the address in the device's map app, which finds it and offers the way there.
 */
public class NavigationHelper
{
    private Context context;
    private String address;

    public NavigationHelper(Context context, String address)
    {
        this.context = context;
        this.address = address;
    }

    public void geocodeAddress()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            ToastUtil.showText(context, "没有找到地图应用");
        }
    }
}
