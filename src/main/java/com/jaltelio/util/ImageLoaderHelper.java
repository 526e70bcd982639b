package com.jaltelio.util;

import android.content.Context;

import com.jaltelio.image.ImageLoaderSetup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderHelper
{
    /**
     * Makes sure the loader is set up and returns display options that show defaultImage while an
     * image loads, for an empty address and on failure.
     */
    public static DisplayImageOptions initImageLoader(Context context, int defaultImage, ImageLoader imageLoader)
    {
        if (!imageLoader.isInited())
        {
            ImageLoaderSetup.initImageLoader(context);
        }
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
