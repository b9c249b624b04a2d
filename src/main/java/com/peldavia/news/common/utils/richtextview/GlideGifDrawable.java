/*
 * Wraps a Glide GifDrawable so a stable Drawable can be handed out before the GIF has loaded.
 * Until setGifDrawable is called, drawing, alpha and color filter calls do nothing and opacity
 * reports UNKNOWN. Once a GIF is set, the wrapper registers itself as that GIF's callback. It then
 * forwards each invalidate, schedule and unschedule request to whatever callback was set on the
 * wrapper, so the host redraws as the animation advances.
 */
package com.peldavia.news.common.utils.richtextview;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GlideGifDrawable extends Drawable implements Drawable.Callback {

    private GifDrawable gifDrawable;

    @Override
    public void draw(Canvas canvas) {
        if (gifDrawable != null) {
            gifDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (gifDrawable != null) {
            gifDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (gifDrawable != null) {
            gifDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public int getOpacity() {
        return gifDrawable != null ? gifDrawable.getOpacity() : PixelFormat.UNKNOWN;
    }

    public void setGifDrawable(GifDrawable gifDrawable) {
        // Detaches the previous GIF so its frame updates stop reaching this wrapper. The new
        // argument is dereferenced unconditionally, so it must be non-null.
        if (this.gifDrawable != null) {
            this.gifDrawable.setCallback(null);
        }
        gifDrawable.setCallback(this);
        this.gifDrawable = gifDrawable;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        if (getCallback() != null) {
            getCallback().invalidateDrawable(who);
        }
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        if (getCallback() != null) {
            getCallback().scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        if (getCallback() != null) {
            getCallback().unscheduleDrawable(who, what);
        }
    }
}
