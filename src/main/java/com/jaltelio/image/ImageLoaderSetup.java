/*
 * Configures the Universal Image Loader singleton: images are cached in memory and on disk by
 * default, three threads load them, and memory keeps one size per image address. ImageLoaderHelper
 * checks isInited before calling this.
 */
package com.jaltelio.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app-wide configuration of the image loader, set once at start.
 */
public class ImageLoaderSetup
{
    public static void initImageLoader(Context context)
    {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
