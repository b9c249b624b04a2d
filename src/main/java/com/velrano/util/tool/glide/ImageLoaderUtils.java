package com.velrano.util.tool.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velrano.R;
import com.velrano.glide.GlideApp;

import java.io.File;

/**
 * Every loader rejects a null imageView with IllegalArgumentException before any request is built;
 * context and path are not checked.
 */
public class ImageLoaderUtils {


    /**
     * Placeholder and error resources come from the caller, and no DiskCacheStrategy is set,
     * unlike the other loaders.
     */
    public static void loadImageWithResources(Context context, ImageView imageView, String path, int placeHolder, int errorHolder) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        GlideApp.c(context).c(path).a(placeHolder).c(errorHolder).a(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String path) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        GlideApp.c(context).c(path).a(DiskCacheStrategy.a).i().a(R.drawable.ic_image_loading).c(R.drawable.ic_empty_picture).a(imageView);

    }

    public static void loadFileImage(Context context, ImageView imageView, File file) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        GlideApp.c(context).c(file).a(DiskCacheStrategy.a).i().a(R.drawable.ic_image_loading).c(R.drawable.ic_empty_picture).a(imageView);

    }

    public static void loadImageHalfScale(Context context, ImageView imageView, String path) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        GlideApp.c(context).r().c(path).a(DiskCacheStrategy.a).a(R.drawable.ic_image_loading).c(R.drawable.ic_empty_picture).c(0.5f).a(imageView);

    }

    /**
     * PREFER_ARGB_8888 is only a preference, so the decoder may still pick another format.
     */
    public static void loadImageArgb8888(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        GlideApp.c(context).r().c(url).a(DecodeFormat.PREFER_ARGB_8888).a(DiskCacheStrategy.a).a(R.drawable.ic_image_loading).c(R.drawable.ic_empty_picture).a(imageView);
    }

    public static void loadResourceImage(Context context, ImageView imageView, int resource) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        GlideApp.c(context).c(Integer.valueOf(resource)).a(DiskCacheStrategy.a).i().a(R.drawable.ic_image_loading).c(R.drawable.ic_empty_picture).a(imageView);
    }


    /**
     * Passes R.drawable.toux2 and no ic_image_loading, unlike the other loaders here.
     */
    public static void loadCircleAvatar(Context context, ImageView imageView, String path) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        GlideApp.c(context).c(path).a(DiskCacheStrategy.a).c(R.drawable.toux2).i().a(new GlideCircleTransform(context)).a(imageView);
    }

}
