/*
 * Loads images into an ImageView through GlideApp. Every method throws IllegalArgumentException on
 * a null view before any request is built. The methods differ in the model they load (url or path
 * string, File, resource id), cropping, thumbnail, decode format and circle transform. Most use
 * ic_image_loading while loading and ic_empty_picture on failure.
 */
package com.velrano.util.tool.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velrano.R;
import com.velrano.glide.GlideApp;

import java.io.File;

public class ImageLoaderUtils {


    public static void loadImageWithResources(Context context, ImageView imageView, String path, int placeHolder, int errorHolder) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Caller supplies both drawable ids. No disk strategy is set here, so Glide's default
        // strategy applies.
        GlideApp.with(context).load(path).placeholder(placeHolder).error(errorHolder).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String path) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        GlideApp.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).into(imageView);

    }

    public static void loadFileImage(Context context, ImageView imageView, File file) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        GlideApp.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).into(imageView);

    }

    public static void loadImageHalfScale(Context context, ImageView imageView, String path) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // thumbnail(0.5f) first loads a copy at half the target size and shows it until the full
        // image is ready; a 400x400 view gets a 200x200 preview.
        GlideApp.with(context).asBitmap().load(path).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).thumbnail(0.5f).into(imageView);

    }

    public static void loadImageArgb8888(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // PREFER_ARGB_8888 asks for 4 bytes per pixel where possible, so a 1000x1000 bitmap takes
        // about 4 MB.
        GlideApp.with(context).asBitmap().load(url).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).into(imageView);
    }

    public static void loadResourceImage(Context context, ImageView imageView, int resource) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Boxing to Integer selects Glide's resource-id load overload rather than treating the
        // value as another model type.
        GlideApp.with(context).load(Integer.valueOf(resource)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).into(imageView);
    }


    public static void loadCircleAvatar(Context context, ImageView imageView, String path) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // Has no placeholder and uses toux2 as the error image. The circle transform is applied
        // after centerCrop.
        GlideApp.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.toux2).centerCrop().transform(new GlideCircleTransform(context)).into(imageView);
    }

}
