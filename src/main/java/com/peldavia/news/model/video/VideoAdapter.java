/*
 * A pager adapter that reports no pages, so a ViewPager using it shows nothing and never asks
 * getItem for a fragment.
 */
package com.peldavia.news.model.video;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class VideoAdapter extends FragmentStatePagerAdapter {
    public VideoAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The base implementation returns null, so no page has a title.
        return super.getPageTitle(position);
    }

    public void reset() {

    }
}
