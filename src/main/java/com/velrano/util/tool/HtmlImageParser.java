/*
 * Loads the images of HTML text shown in a TextView. getDrawable returns an empty UrlDrawable at
 * once and starts a Glide bitmap load. When the bitmap arrives, BitmapTarget scales it to the
 * screen width, places it inside that UrlDrawable and re-sets the TextView text so the span is
 * measured again. DrawableTarget and GlidePreDrawable form a second pairing for Glide drawable
 * loads. The target sizes each result against the TextView width, starts GIF animation and swaps
 * the result into the GlidePreDrawable, which relays drawing, bounds and animation callbacks to
 * whatever it wraps. Both target types read the shared textView and context fields from their
 * callbacks.
 */
package com.velrano.util.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrano.glide.GlideApp;
import com.velrano.util.LogUtils;

import java.util.ArrayList;

public class HtmlImageParser implements Html.ImageGetter {

    TextView textView;
    Context context;
    /**
     * Every BitmapTarget made by getDrawable is appended here and never removed, so the list holds
     * a reference to each target for as long as the parser lives.
     */
    ArrayList<BitmapTarget> bitmapTargets;
    ArrayList<DrawableTarget> drawableTargets;

    public HtmlImageParser(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
        bitmapTargets = new ArrayList<>();
        drawableTargets = new ArrayList<>();
    }

    /**
     * Html calls this once for each img tag with its src. The UrlDrawable comes back with empty
     * bounds, so the image takes no space until BitmapTarget sizes it and re-lays out the text.
     */
    @Override
    public Drawable getDrawable(String s) {
        LogUtils.e("getDrawable=" + s);
        final UrlDrawable urlDrawable = new UrlDrawable();
        BitmapTarget bitmapTarget = new BitmapTarget(urlDrawable);
        bitmapTargets.add(bitmapTarget);
        // The source is decoded as a Bitmap, so an animated GIF source gives only a still frame on
        // this path.
        GlideApp.with(context).asBitmap().load(s).into(bitmapTarget);
        return urlDrawable;
    }

    /**
     * Keeps the UrlDrawable that Html already placed in the text, so the later bitmap can be put
     * inside it.
     */
    private class BitmapTarget extends SimpleTarget<Bitmap> {
        private final UrlDrawable urlDrawable;
        Drawable drawable;

        public BitmapTarget(UrlDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        /**
         * Wraps the bitmap here, then does the sizing and the text reset inside textView.post, so
         * those steps run from the TextView's message queue rather than in Glide's callback.
         */
        @Override
        public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
            textView.post(new Runnable() {
                @Override
                public void run() {
                    // Width is the screen width minus 40 pixels, and height keeps the aspect ratio
                    // using integer math with the multiply done first: an 800x600 bitmap on a
                    // 1080-pixel screen gives 1040 by 600*1040/800 = 780.
                    int width = context.getResources().getDisplayMetrics().widthPixels - 40;
                    int height = drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
                    Rect rect = new Rect(0, 0, width, height);
                    drawable.setBounds(rect);
                    // The wrapper's bounds set the space the image span reserves in the text, and
                    // the inner drawable's bounds set where the bitmap is painted, so both get the
                    // same rect.
                    urlDrawable.setBounds(rect);
                    urlDrawable.setDrawable(drawable);
                    // re-set the text so the TextView lays out the loaded image
                    textView.setText(textView.getText());
                    textView.invalidate();
                }
            });
        }
    }

    /**
     * Placeholder that Html keeps in the text; it paints nothing until setDrawable supplies the
     * loaded image, then draws that image.
     */
    class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        public UrlDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    /**
     * Glide target that sizes the loaded drawable to the TextView and hands it to a GlidePreDrawable.
     */
    public class DrawableTarget extends SimpleTarget<Drawable> {
        private static final String TAG = "GifTarget";

        private GlidePreDrawable preDrawable;

        public DrawableTarget(GlidePreDrawable preDrawable) {
            this.preDrawable = preDrawable;
        }

        /**
         * All images end up exactly as wide as the TextView, because both branches reduce to
         * height = intrinsicHeight * viewWidth / intrinsicWidth. A 1500x1000 image in a 1000-pixel
         * view gives scale 1.5 and 1000x667, and a 500x250 image gives scale 2 and 1000x500. If
         * the view still has width 0, the first branch divides by zero in float and yields 0x0
         * bounds.
         */
        @Override
        public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
            LogUtils.debug("onResourceReady");
            final Rect rect;
            if (resource.getIntrinsicWidth() > 100) {
                LogUtils.debug("onResourceReady resource.getIntrinsicWidth()=" + resource.getIntrinsicWidth());
                LogUtils.debug("onResourceReady mTextView.getWidth()=" + textView.getWidth());
                float width, height;
                if (resource.getIntrinsicWidth() >= textView.getWidth()) {
                    float scale_percent = (float) resource.getIntrinsicWidth() / textView.getWidth();
                    width = resource.getIntrinsicWidth() / scale_percent;
                    height = resource.getIntrinsicHeight() / scale_percent;
                } else {
                    float scale_percent = (float) textView.getWidth() / resource.getIntrinsicWidth();
                    width = resource.getIntrinsicWidth() * scale_percent;
                    height = resource.getIntrinsicHeight() * scale_percent;
                }

                LogUtils.debug("onResourceReady New Image width is " + width);
                rect = new Rect(0, 0, Math.round(width), Math.round(height));
            } else {
                // Images 100 pixels wide or less are drawn at twice their intrinsic size, so a
                // 40x40 icon takes 80x80.
                rect = new Rect(0, 0, resource.getIntrinsicWidth() * 2, resource.getIntrinsicHeight() * 2);
            }
            // Bounds go onto the resource itself, because GlidePreDrawable.setDrawable does not
            // copy its own bounds onto what it wraps.
            resource.setBounds(rect);
            LogUtils.debug("onResourceReady rect= " + rect.toString());
            preDrawable.setDrawable(resource);

            // The GIF is started after setDrawable has made the wrapper its callback, so each
            // frame's invalidation reaches GlidePreDrawable and is relayed to the host.
            if (resource instanceof GifDrawable) {
                GifDrawable gif = (GifDrawable) resource;
                gif.setLoopCount(GifDrawable.LOOP_FOREVER);
                gif.start();
                LogUtils.debug("onResourceReady -> start");
            }
            preDrawable.invalidateSelf();
        }

        /**
         * Leaves a drawable that is already set in place and falls back to the placeholder only
         * when nothing has been set yet.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            LogUtils.debug("onLoadCleared");
            if (preDrawable.getDrawable() != null) {
                LogUtils.debug("onLoadCleared -> preDrawable.getDrawable() != null");
                return;
            }
            preDrawable.setDrawable(placeholder);
            if (placeholder instanceof GifDrawable) {
                LogUtils.debug("onLoadCleared -> placeholder instanceof GifDrawable");
                GifDrawable gif = (GifDrawable) placeholder;
                gif.setLoopCount(GifDrawable.LOOP_FOREVER);
                gif.start();
            }
            preDrawable.invalidateSelf();
        }

        /**
         * Shows the placeholder, animated if it is a GIF, while the load runs; onResourceReady or
         * onLoadFailed replaces it later.
         */
        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            LogUtils.debug("onLoadStarted");
            preDrawable.setDrawable(placeholder);
            if (placeholder instanceof GifDrawable) {
                LogUtils.debug("onLoadStarted -> placeholder instanceof GifDrawable");
                GifDrawable gif = (GifDrawable) placeholder;
                gif.setLoopCount(GifDrawable.LOOP_FOREVER);
                gif.start();
            }
            preDrawable.invalidateSelf();
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            LogUtils.debug("onLoadFailed");
            preDrawable.setDrawable(errorDrawable);
            if (errorDrawable instanceof GifDrawable) {
                LogUtils.debug("onLoadFailed -> placeholder instanceof GifDrawable");
                GifDrawable gif = (GifDrawable) errorDrawable;
                gif.setLoopCount(GifDrawable.LOOP_FOREVER);
                gif.start();
            }
            preDrawable.invalidateSelf();
        }

    }

    /**
     * Interface for drawable measuring
     */
    public interface Measurable {

        int getWidth();

        int getHeight();

        boolean hasDrawable();

        boolean isReady();
    }


    /**
     * Placeholder drawable.
     */
    public class GlidePreDrawable extends Drawable implements Drawable.Callback, Measurable {

        private static final String TAG = "PreDrawable";

        private Drawable drawable;
        /**
         * Set by setDrawable and cleared by onBoundsChange, so isReady becomes false again
         * whenever the wrapper's bounds change after its content arrived.
         */
        private boolean loaded;

        @Override
        public void draw(Canvas canvas) {
            LogUtils.debug("draw ");
            if (drawable != null) {
                LogUtils.debug("draw ->draw(canvas)");
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            LogUtils.debug("setAlpha");
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            LogUtils.debug("setColorFilter");
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            LogUtils.debug("getOpacity");
            // An empty wrapper reports 0, which is PixelFormat.UNKNOWN.
            return drawable != null ? drawable.getOpacity() : 0;
        }

        /**
         * Detaches this wrapper from the previous inner drawable so that drawable's animation
         * stops invalidating it, then attaches to the new one. The argument must be non-null,
         * because setCallback is called on it directly.
         */
        public void setDrawable(Drawable drawable) {
            LogUtils.debug("setDrawable");
            if (this.drawable != null) {
                this.drawable.setCallback(null);
            }
            drawable.setCallback(this);

            this.drawable = drawable;
            this.loaded = true;

            if (getCallback() != null) {
                getCallback().invalidateDrawable(this);
            }
        }

        /**
         * Only clears the loaded flag; the setBounds overrides are what pass new bounds down to
         * the inner drawable.
         */
        @Override
        protected void onBoundsChange(Rect bounds) {
            LogUtils.debug("onBoundsChange");
            super.onBoundsChange(bounds);
            this.loaded = false;
        }

        /**
         * Raises the inner drawable's invalidation as an invalidation of this wrapper, which is
         * the drawable the host placed its callback on.
         */
        @Override
        public void invalidateDrawable(Drawable who) {
            LogUtils.debug("invalidateDrawable");
            if (getCallback() != null) {
                getCallback().invalidateDrawable(this);
            }
        }

        /**
         * Unlike invalidateDrawable, this passes the inner drawable on as who, so the host
         * schedules the GIF's frame runnable against it.
         */
        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            LogUtils.debug("scheduleDrawable");
            if (getCallback() != null) {
                getCallback().scheduleDrawable(who, what, when);
            }
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            LogUtils.debug("unscheduleDrawable");
            if (getCallback() != null) {
                getCallback().unscheduleDrawable(who, what);
            }
        }

        /**
         * Both setBounds overloads copy the new bounds onto the current inner drawable; a drawable
         * set later through setDrawable keeps whatever bounds it already had.
         */
        @Override
        public void setBounds(@NonNull Rect bounds) {
            LogUtils.debug("setBounds " + bounds.toString());
            super.setBounds(bounds);
            if (drawable != null) {
                LogUtils.debug("setBounds -> mDrawable != null " + bounds.toString());
                drawable.setBounds(bounds);
            }
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            LogUtils.debug("setBounds left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom);
            super.setBounds(left, top, right, bottom);
            if (drawable != null) {
                LogUtils.debug("setBounds -> mDrawable != null left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom);
                drawable.setBounds(left, top, right, bottom);
            }
        }

        /**
         * Reports the inner drawable's intrinsic size rather than the scaled bounds DrawableTarget
         * gave it; 0 while empty.
         */
        @Override
        public int getWidth() {
            return drawable != null ? drawable.getIntrinsicWidth() : 0;
        }

        @Override
        public int getHeight() {
            return drawable != null ? drawable.getIntrinsicHeight() : 0;
        }


        @Override
        public boolean hasDrawable() {
            return drawable != null;
        }

        @Override
        public boolean isReady() {
            return drawable != null && loaded;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
