/*
 * Placeholder bitmap drawable handed out before its image loads; it paints nothing until
 * setDrawable supplies a drawable, then delegates every draw call to it.
 */
package com.peldavia.news.common.utils.richtextview;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class GlideBitmapDrawable extends BitmapDrawable {

    private Drawable drawable;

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
