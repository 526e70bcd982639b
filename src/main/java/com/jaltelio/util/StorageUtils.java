/*
 * Builds paths under the external-storage folder qidian/header: check that the card is mounted,
 * create the folder, then name a .jpg inside it.
 */
package com.jaltelio.util;

import android.os.Environment;

import java.io.File;

/**
 * Pictures taken for upload are kept in a folder of external storage.
 */
public class StorageUtils
{
    private static File headerDir()
    {
        return new File(Environment.getExternalStorageDirectory(), "qidian/header");
    }

    public static boolean isSdCardMounted()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void ensureHeaderDir()
    {
        File dir = headerDir();
        if (!dir.exists())
        {
            dir.mkdirs();
        }
    }

    public static String headerImagePath(String name)
    {
        // The name gets .jpg appended, e.g. "avatar" gives .../qidian/header/avatar.jpg; the
        // folder is not created here.
        return new File(headerDir(), name + ".jpg").getAbsolutePath();
    }
}
