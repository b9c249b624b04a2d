/*
 * Supplies drawables for images in HTML text shown in a TextView, loading each source through
 * Glide. getDrawable returns an empty wrapper at once: a GlideGifDrawable for sources ending in
 * .gif, otherwise a GlideBitmapDrawable. When Glide delivers the resource, the matching target
 * scales it to maxWidth, hands it to the wrapper and re-sets the TextView's text so the layout is
 * measured again. Every target adds itself to viewTargets or bitmapTargets on construction, so
 * clearTargets can clear all loads started by this getter.
 */
package com.peldavia.news.common.utils.richtextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrano.glide.GlideApp;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GlideImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;
    private final Set<ImageGetterViewTarget> viewTargets;
    private int maxWidth;
    /**
     * Set on each loaded GIF wrapper so its frame invalidations repaint only the TextView region
     * covered by the drawable's bounds; scheduling is left empty.
     */
    Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {

            if (textView != null) {
                LogUtils.log("invalidateDrawable " + who.getBounds().toString());
                textView.invalidate(who.getBounds());
            }
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

        }
    };
    private ArrayList<BitmapTarget> bitmapTargets;

    public GlideImageGetter(Context context, final TextView textView) {
        this.context = context;
        this.textView = textView;
        maxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30);
        viewTargets = new HashSet<>();
        // Keeps this getter referenced from the view under a tag id; a later getter created for
        // the same view replaces it.
        this.textView.setTag(R.id.drawable_callback_tag, this);
        bitmapTargets = new ArrayList<>();
    }

    @Override
    public Drawable getDrawable(String source) {
        LogUtils.log("url = " + source);
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        try {
            // The choice rests only on the URL suffix, so for example a source ending in .gif?x=1
            // goes through the bitmap path.
            if (source.endsWith(".gif")) {
                GlideGifDrawable gifDrawable = new GlideGifDrawable();
                // The returned wrapper stays empty and draws nothing until onResourceReady fills
                // it; RESOURCE caches the decoded GIF on disk.
                GlideApp.with(context).asGif().load(source)
                        .placeholder(R.drawable.img_default).error(R.drawable.img_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new ImageGetterViewTarget(textView, gifDrawable));
                return gifDrawable;
            } else {
                GlideBitmapDrawable bitmapDrawable = new GlideBitmapDrawable();
                BitmapTarget target = new BitmapTarget(bitmapDrawable);
                GlideApp.with(context).asBitmap()
                        .load(source).into(target);
                return bitmapDrawable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears every load this getter started; the target collections are not emptied, so a second
     * call clears the same targets again.
     */
    public void clearTargets() {
        for (BitmapTarget target : bitmapTargets) {
            GlideApp.with(context).clear(target);
        }
        for (ImageGetterViewTarget target : viewTargets) {
            GlideApp.with(context).clear(target);
        }
    }

    /**
     * Overriding getRequest and setRequest keeps the request in this object's own field, so each
     * GIF target sharing the TextView keeps its own request.
     */
    private class ImageGetterViewTarget extends ViewTarget<TextView, GifDrawable> {

        private final GlideGifDrawable gifDrawable;
        private Request request;

        private ImageGetterViewTarget(TextView view, GlideGifDrawable gifDrawable) {
            super(view);
            viewTargets.add(this);
            this.gifDrawable = gifDrawable;
        }

        @Override
        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
            int intrinsicHeight = resource.getIntrinsicHeight();
            int intrinsicWidth = resource.getIntrinsicWidth();
            // Height keeps the aspect ratio at maxWidth, with integer division: a 200x100 GIF with
            // maxWidth 1000 gets bounds 1000x500.
            Rect rect = new Rect(0, 0, maxWidth, maxWidth * intrinsicHeight / intrinsicWidth);
            resource.setBounds(rect);
            // The wrapper's bounds size the image span in the text layout, while the inner GIF's
            // bounds set where its frames are drawn, so both need the same rect.
            gifDrawable.setBounds(rect);
            gifDrawable.setGifDrawable(resource);
            gifDrawable.setCallback(callback);
            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
            resource.start();
            // Re-setting the same text makes the TextView lay out its spans again, so the line
            // grows to the new bounds.
            textView.setText(textView.getText());
            textView.invalidate();
        }

        @Override
        public Request getRequest() {
            return request;
        }

        @Override
        public void setRequest(Request request) {
            this.request = request;
        }
    }

    private class BitmapTarget extends SimpleTarget<Bitmap> {

        private final GlideBitmapDrawable drawable;

        public BitmapTarget(GlideBitmapDrawable drawable) {
            this.drawable = drawable;
            bitmapTargets.add(this);
        }

        @Override
        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            final Drawable bitmapDrawable = new BitmapDrawable(context.getResources(), resource);
            // Posting defers the bounds and text update to a later pass of the view's message
            // queue.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    int textWidth = maxWidth;
                    int height = bitmapDrawable.getIntrinsicHeight();
                    int width = bitmapDrawable.getIntrinsicWidth();
                    Rect rect = new Rect(0, 0, textWidth,
                            textWidth * height / width);
                    bitmapDrawable.setBounds(rect);
                    drawable.setBounds(rect);
                    drawable.setDrawable(bitmapDrawable);
                    textView.setText(textView.getText());
                    textView.invalidate();

                }
            });
        }
    }
}
