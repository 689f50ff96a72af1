package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载（Universal-Image-Loader）
 */
public class ImageLoderUtils {

    /**
     * Memory cache: an eighth of maxMemoryKb, images no larger than the screen; disk cache: 50 MB
     * in the app's cache directory.
     */
    public static void initImageLoader(Context context, int width, int height, int maxMemoryKb) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(width, height)
                .memoryCacheSize((int) Math.min(Integer.MAX_VALUE, maxMemoryKb * 1024L / 8))
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static void dispalyImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * drawable (may be null) shows while loading, for an empty url and when loading fails.
     */
    public static void displayOptImage(String url, ImageView imageView, Drawable drawable) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable).showImageForEmptyUri(drawable).showImageOnFail(drawable)
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
