/*
 * Pages two prebuilt views in a ViewPager, adding each view to the container when its page is
 * created and removing it when the page is destroyed.
 */
package com.peldavia.news.model.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class WealthPagerAdapter extends PagerAdapter {

    private Context context;
    private List<View> pageViews;

    public WealthPagerAdapter(Context context, List<View> pageViews) {
        this.context = context;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        // Always 2, whatever the list's size; a list with fewer than two views makes
        // instantiateItem throw IndexOutOfBoundsException.
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The identity check holds because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


}
