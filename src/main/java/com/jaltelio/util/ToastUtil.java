/*
 * Keeps one static Toast, so each call changes its text and shows that same Toast again rather
 * than making a new one.
 */
package com.jaltelio.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil
{
    
    /**
     * Created with the context of the first caller and then kept for the life of the process.
     * Contexts passed later are not used for this Toast.
     */
    private static Toast toast;
    
    public static void showText(Context context, String text)
    {
        if (toast == null)
        {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        // setText runs even right after creation, so the shared Toast always shows the text of the
        // latest call.
        toast.setText(text);
        toast.show();
    }

    public static void showResource(Context context, int resId)
    {
        if (toast == null)
        {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        }
        // Does the same as showText, but sets the text from a string resource id.
        toast.setText(resId);
        toast.show();
    }
}
