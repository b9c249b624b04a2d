/*
 * Supplies ViewPager pages from a fixed list of fragments, one per position.
 */
package com.velrano.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for a position.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
