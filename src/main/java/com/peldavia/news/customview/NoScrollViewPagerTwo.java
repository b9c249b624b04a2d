/*
 * A ViewPager whose touch overrides never call into ViewPager's own handling, so swipes do not
 * change pages and paging happens only from code, for example setCurrentItem. The intercepting
 * flag, set through setOnInterceptListener, only decides whether the pager claims touch events
 * from its children.
 */
package com.peldavia.news.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPagerTwo extends ViewPager {
    private OnInterceptListener interceptListener;
    public NoScrollViewPagerTwo(Context context) {
        super(context);
    }

    private boolean intercepting = false;

    public NoScrollViewPagerTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When true, the rest of the gesture is taken from the child views, and because
        // onTouchEvent returns false it is not consumed here either.
        if (intercepting) {
            return true;
        } else return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both branches return false, so the pager consumes no touch whatever the flag is.
        if (intercepting) {
            return false;
        } else {
            return false;
        }
    }

    private interface OnInterceptListener {
        void onIntercept();
    }

    public OnInterceptListener getOnShareListener() {
        return interceptListener;
    }

    public void setOnShareListener(OnInterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    public void setOnInterceptListener(boolean intercepting) {
        this.intercepting = intercepting;
    }


}
