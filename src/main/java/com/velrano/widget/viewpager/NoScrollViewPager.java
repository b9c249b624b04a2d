/*
 * Provides NoScrollViewPagerTwo's behaviour under this package name. Both constructors pass their
 * arguments straight to it and add nothing of their own.
 */
package com.velrano.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.peldavia.news.customview.NoScrollViewPagerTwo;

/**
 * 不能左右滑动的 ViewPager（只能通过 setCurrentItem 切换），行为同 NoScrollViewPagerTwo
 */
public class NoScrollViewPager extends NoScrollViewPagerTwo {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
