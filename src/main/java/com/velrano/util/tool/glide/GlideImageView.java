/*
 * An AppCompatImageView subclass whose three constructors all chain into the full one, so init
 * runs once however the view is created, even from layout inflation.
 */
package com.velrano.util.tool.glide;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class GlideImageView extends AppCompatImageView {


    public GlideImageView(Context context) {
        // Passes null attributes and a zero default style on to the attribute constructor.
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }


}
