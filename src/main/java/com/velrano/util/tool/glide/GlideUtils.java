/*
 * Wraps GlideApp requests for the app's image views with static helpers that keep no state. Each
 * loader varies the decode type (bitmap, gif, plain drawable or downloaded file), the placeholder
 * and error images, the cross-fade, the disk caching strategy and transformations such as center
 * crop, circle or rounded corners. A few loaders hand the result to a custom target instead of the
 * view: they swap a progress bar and a separate gif view, or pass a downloaded file to a
 * SubsamplingScaleImageView. scaleBitmap and clearCache stand apart from the request builders.
 */
package com.velrano.util.tool.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velrano.R;
import com.velrano.glide.GlideApp;
import com.velrano.util.DensityUtil;

import java.io.File;

/**
 * Each view-bound loader first passes the target view to GlideApp.with(context) on its own, then
 * builds a separate request for that view.
 */
public class GlideUtils {


    /**
     * Decoding as Bitmap is what lets the BitmapTransitionOptions cross-fade apply. The view fades
     * from the img_default drawable to the image, and DiskCacheStrategy.ALL keeps both the source
     * data and the decoded result on disk.
     */
    public static void loadImageWithFade(Context context, String url, ImageView imageView) {
        // Cancelling the view's pending request first means a slower earlier load cannot finish
        // later and overwrite this url, as can happen with recycled list rows.
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.img_default)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Same request as loadImageWithFade without the transition, so the bitmap replaces the
     * placeholder at once.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Builds exactly the same request as loadImageWithFade.
     */
    public static void loadImageWithFadeDefault(Context context, String url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.img_default)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * With no placeholder or error drawable, the view stays empty after the clear until the bitmap
     * fades in, and it stays empty if the load fails.
     */
    public static void loadImageFadeOnly(Context context, String url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * asGif decodes only animated GIF data, so a url holding another format fails and, with no
     * error drawable, leaves the view blank.
     */
    public static void loadGif(Context context, String url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * Placeholder and error both use the mipmap img_default, a different resource from the
     * drawable img_default used by the other loaders. A failed load keeps showing that default.
     */
    public static void loadImageWithFadeMipmap(Context context, String url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .transition(BitmapTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * RESOURCE caches only the decoded, center-cropped result on disk, so a cached entry matches
     * this view's size and crop rather than the source file.
     */
    public static void loadImageHideProgress(Context context, String url, ImageView imageView, ProgressBar progressBar) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()

                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                        // The progress bar is hidden before the image is set. Returning false next
                        // lets the view target still receive the bitmap and run the cross-fade;
                        // returning true would leave the placeholder in place.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }


    /**
     * The result goes to a SimpleTarget, not into view, so view is only cleared and later hidden
     * while gifView shows the animation. Each of the three views may be null and is checked on its
     * own.
     */
    public static void loadGifWithProgress(Context context, String url, final ImageView view, final ProgressBar progressBar, final ImageView gifView) {
        GlideApp.with(context).clear(view);
        GlideApp.with(context)
                .asGif()
                .load(url)
                .error(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<GifDrawable>() {

                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                        if (gifView != null) {
                            gifView.setVisibility(View.VISIBLE);
                            gifView.setImageDrawable(resource);
                            // The drawable is set by hand rather than through an ImageView target,
                            // which would start it itself, so without this call the GIF would sit
                            // on its first frame.
                            resource.start();
                            // FIT_XY stretches the GIF to gifView's bounds without keeping the
                            // aspect ratio; a 200x100 GIF in a 300x300 view is drawn 300x300.
                            gifView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        // view is hidden only after gifView is already visible, so the slot is
                        // never empty between the two.
                        if (view != null) view.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Same swap as loadGifWithProgress, plus a minimum height for gifView.
     */
    public static void loadGifWithProgressAndHeight(Context context, String url, final ImageView view, final ProgressBar progressBar, final ImageView gifView) {
        GlideApp.with(context).clear(view);
        GlideApp.with(context)
                .asGif()
                .load(url)
                .error(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<GifDrawable>() {

                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                        if (gifView != null) {
                            gifView.setVisibility(View.VISIBLE);
                            gifView.setImageDrawable(resource);
                            resource.start();
                            // view's height is read while view is still visible, so the GIF takes
                            // at least the space the placeholder had. For example, a 400 px tall
                            // view gives gifView a 400 px minimum even for a shorter GIF.
                            if (view != null) gifView.setMinimumHeight(view.getHeight());
                            gifView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        if (view != null) view.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches and decodes the GIF into Glide's caches with no view, so a later asGif load of the
     * same url can be served from cache.
     */
    public static void preloadGif(Context context, String url) {
        GlideApp.with(context)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .preload();
    }

    /**
     * Without asBitmap, Glide picks the decoder from the data, so GIF urls play animated here.
     * centerCrop fills the view.
     */
    public static void loadDrawableImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(imageView);
    }


    /**
     * centerCrop scales the bitmap to fill the view, then trims the overflow. A 400x200 image in a
     * 100x100 view is scaled to 200x100, and 50 px are cut from each side.
     */
    public static void loadImageWithFadeCrop(Context context, String url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .transition(BitmapTransitionOptions.withCrossFade())
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(imageView);
    }


    /**
     * Cross-fade request whose placeholder and error are both the drawable img_default.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .transition(BitmapTransitionOptions.withCrossFade())
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Scales the bitmap so its width matches the width DensityUtil reports. For a 1080 screen and
     * a 540x300 bitmap, sca is 2.0 and the result is 1080x600.
     */
    private static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        Matrix m = new Matrix();
        float sca = (float) DensityUtil.getScreenWidth(context) / bitmap.getWidth();
        // If the ratio is not positive, for example a reported width of 0, the input bitmap comes
        // back unscaled.
        if (sca > 0) {
            m.postScale(sca, sca);
            // The last argument turns on filtering, which smooths the pixels when the bitmap is
            // scaled.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }


    /**
     * Builds the same request as loadImageWithPlaceholder.
     */
    public static void loadImageWithPlaceholderAlt(Context context, String url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .transition(BitmapTransitionOptions.withCrossFade())
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Applies a GlideCircleTransform built with this context, then cross-fades. There is no
     * placeholder or error image, so the view is blank until the load succeeds.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .transform(new GlideCircleTransform(context))
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Loads a resource id instead of a url through the same circle transform and fade.
     */
    public static void loadCircleResource(Context context, @DrawableRes @Nullable @RawRes Integer url, ImageView imageView) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .transform(new GlideCircleTransform(context))
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Callback that loadLargeImage calls once the file download has finished, just before decoding
     * begins.
     */
    public interface ILoadProgress {
        void onLoadStart();
    }

    /**
     * downloadOnly gives back the original file from Glide's disk cache instead of a decoded
     * image. SubsamplingScaleImageView then reads that file by uri, so the whole picture never has
     * to go into a normal ImageView.
     */
    public static void loadLargeImage(Context context, String msg, final SubsamplingScaleImageView imageView, final ILoadProgress progress) {
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .load(msg)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, @Nullable Transition<? super File> transition) {
                        if (progress != null) progress.onLoadStart();
                        // The full file is decoded here only so its pixel width can be read for
                        // the starting scale.
                        Bitmap load = BitmapFactory.decodeFile(resource.getPath());
                        int originalWidth = load.getWidth();
                        // For a 1080 screen and an image 4320 px wide, scale is 0.25, so the image
                        // opens fitted to the screen width.
                        float scale = (float) DensityUtil.getScreenWidth(context) / originalWidth;
                        // The view state sets that scale, center point (0, 0) and orientation 0 as
                        // the image's starting state.
                        imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale, new PointF(0, 0), 0));
                    }
                });
    }

    /**
     * Clears only Glide's memory cache; disk entries remain. Glide requires this call on the main
     * thread.
     */
    public static void clearCache(Context context) {
        GlideApp.get(context).clearMemory();
    }

    public static void load(Context context, String url, ImageView imageView) {
        // Delegates to loadImage, so it behaves the same way.
        loadImage(context, url, imageView);
    }

    /**
     * 圆角图片，radius 为圆角像素
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // Math.max turns a radius of zero or less into 1 px, because RoundedCorners rejects radii
        // that are not positive. The MultiTransformation crops first and rounds second, so the
        // corners are cut on the cropped bitmap; in the other order, the crop could trim the
        // rounded corners away.
        GlideApp.with(context).clear(imageView);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.img_default)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
