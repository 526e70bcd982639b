/*
 * Encodes a Bitmap as lossless PNG bytes in memory, optionally recycling it afterwards.
 */
package com.jaltelio.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    //将bitmap转换成bytes
    public static byte[] toPngBytes(Bitmap bitmap,boolean isRecycle){

        ByteArrayOutputStream os = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG,100,os);

        // Recycling comes after compress, so the pixels are already in the stream.
        if(isRecycle){
            bitmap.recycle();
        }

        byte[]result =os.toByteArray();

        try {

            os.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
