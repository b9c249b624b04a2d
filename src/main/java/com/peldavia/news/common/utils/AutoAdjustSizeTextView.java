/*
 * TextView that lowers its text size until the text fits its width, from 16sp down to 8sp.
 * initTextSizes converts both limits to pixels for the current display and copies the view's paint
 * for measuring. fitTextSize starts at the maximum and shrinks by one pixel per step until the
 * measured text fits inside the width minus padding or the minimum is reached. It runs when text
 * is set, when text changes and when the width changes.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 功能：TextView文本大小自适应
 */
public class AutoAdjustSizeTextView extends AppCompatTextView {
    /**
     * Limits are in sp and only become pixel sizes in initTextSizes.
     */
    private static final float MIN_TEXT_SIZE = 8f;
    private static final float MAX_TEXT_SIZE = 16f;
    private Paint paint;

    private float minTextSize = MIN_TEXT_SIZE;
    private float maxTextSize = MAX_TEXT_SIZE;

    public AutoAdjustSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initTextSizes(){
        final Resources res = getResources();
        final DisplayMetrics displayMetrics = res.getDisplayMetrics();
        if(paint == null){
            paint = new Paint();
            // Measuring with a copy keeps size trials from changing the paint the view draws with.
            paint.set(this.getPaint());
        }

        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MAX_TEXT_SIZE, displayMetrics);

        if(MIN_TEXT_SIZE >= maxTextSize){
            maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxTextSize, displayMetrics);
        }
        // After these two lines the limits are 16sp and 8sp in pixels; at density 2 that is 32px
        // and 16px.
        maxTextSize =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MAX_TEXT_SIZE, displayMetrics);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE, displayMetrics);
    }

    private void fitTextSize(String text, int width){
        if(width <= 0){
            return ;
        }

        // Padding is removed, so the text must fit the content area only; a width of 0 or less, as
        // before layout, leaves the size unchanged.
        int availableWidth = width - this.getPaddingLeft() - this.getPaddingRight();
        float trySize = maxTextSize;

        paint.setTextSize(trySize);
        // With limits 32px and 16px, text measuring 300px against 250px available is retried at
        // 31, 30 and so on until it fits or reaches 16px.
        while(trySize > minTextSize && paint.measureText(text) > availableWidth){
            trySize -= 1;
            if(trySize <= minTextSize){
                trySize = minTextSize;
                break;
            }
            paint.setTextSize(trySize);
        }

        // The size is already in pixels, so the pixel unit keeps it from being scaled again.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        initTextSizes();

        String strText = text.toString();
        float trySize = maxTextSize;
        if(paint == null){
            paint = new Paint();
            paint.set(this.getPaint());
        }

        paint.setTextSize(trySize);

        // Here the width passed is the text's own width at the maximum size, not the view's width;
        // the fit to the view is made by onTextChanged and onSizeChanged.
        int width = (int)paint.measureText(strText);
        fitTextSize(strText, width);

        super.setText(text, type);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        String strText = text.toString();

        // getWidth is 0 before layout, so the first real fit happens in onSizeChanged.
        int width = this.getWidth();
        fitTextSize(strText, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes trigger a refit, since height does not affect the fit.
        if(w != oldw){
            String strText = this.getText().toString();
            fitTextSize(strText, w);
        }
    }
}
