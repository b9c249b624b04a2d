/*
 * Measures and clears Glide's image caches through one eagerly created shared instance. Clearing
 * is split by thread: clearDiskCache has to run off the main thread and clearMemory on it. The
 * full clear also deletes Glide's default internal cache folder under the app cache dir, which is
 * the same folder getCacheSize measures.
 */
package com.velrano.util.tool.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.peldavia.news.common.utils.FileUtils;

import java.io.File;

/**
 * Glide 图片缓存：计算大小、清除磁盘与内存缓存
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * This is Glide's default internal disk cache folder inside the app's cache dir. getCacheSize
     * and clearImageAllCache both work on this one path.
     */
    private File getCacheDir(Context context) {
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    /**
     * 清除图片磁盘缓存（须在子线程执行，主线程调用时另起线程）
     */
    public void clearImageDiskCache(final Context context) {
        // On the main thread the disk clear moves to a new thread, and the call returns before it
        // finishes. On any other thread it runs in place and blocks.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * 清除图片内存缓存（须在主线程执行）
     */
    public void clearImageMemoryCache(Context context) {
        // Called off the main thread, this does nothing. So clearImageCache called from a worker
        // thread only clears the disk cache.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    public void clearImageCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }

    /**
     * 清除图片所有缓存（含缓存目录本身）
     */
    public void clearImageAllCache(Context context) {
        clearImageCache(context);
        FileUtils.deleteRecursively(getCacheDir(context).getAbsolutePath());
    }

    /**
     * 图片缓存大小，如 "1.50MB"
     */
    public String getCacheSize(Context context) {
        try {
            return FileUtils.formatFileSize(FileUtils.getFolderSize(getCacheDir(context)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while measuring gives an empty string instead of a size, so callers
            // should be ready to display "".
            return "";
        }
    }
}
