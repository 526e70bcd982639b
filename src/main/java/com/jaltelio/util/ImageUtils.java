package com.jaltelio.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.jaltelio.QiDianApplication;
import com.jaltelio.http.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Pictures of one person kept on external storage as "<name>.jpg" (name is the uid, or the uid
 * with a prefix such as "card-" or "/blur-"), and their upload to the server.
 */
public class ImageUtils
{
    private Context context;
    private String name;
    private Handler handler;

    public ImageUtils(Context context, String name, Handler handler)
    {
        this.context = context;
        this.name = name;
        this.handler = handler;
    }

    /**
     * Null when there is no such picture.
     */
    public Bitmap loadBitmap()
    {
        File file = new File(Environment.getExternalStorageDirectory(), name + ".jpg");
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void saveBitmap(Bitmap bitmap, File file)
    {
        if (bitmap == null)
        {
            return;
        }
        try
        {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the picture of type "1" (business card) or "2" (avatar) in the background. The
     * handler gets what 1000 with the reply {type, fileUrl} as a JSONObject, or what 1001.
     */
    public void uploadImage(Bitmap bitmap, File file, String type)
    {
        if (!file.isFile())
        {
            saveBitmap(bitmap, file);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", QiDianApplication.currentPerson != null ? QiDianApplication.currentPerson.getUid() : name);
        params.put("type", type);
        new UploadManager(handler).upload(file, ServerConfig.getBaseUrl() + "apppersoninfo/uploadImage.ph",
                "image/jpeg", params);
    }

    /**
     * The file path behind a picked picture: a file uri's path, or the media store's data column.
     */
    public static String getPathFromUri(Context context, Uri uri)
    {
        if ("file".equals(uri.getScheme()))
        {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
                null, null, null);
        if (cursor == null)
        {
            return null;
        }
        try
        {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        }
        finally
        {
            cursor.close();
        }
    }

    /**
     * Scales the picture down to at most 800 pixels a side and writes it as a JPEG in the cache
     * folder. Returns the new path, or the given one when it cannot be read.
     */
    public static String compressImage(String path, Context context)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 800)
        {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
        {
            return path;
        }
        File out = new File(context.getCacheDir(), "compressed-" + new File(path).getName());
        try
        {
            FileOutputStream stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            stream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return path;
        }
        finally
        {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
