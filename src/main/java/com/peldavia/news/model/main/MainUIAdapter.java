package com.peldavia.news.model.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldavia.news.bean.MainTabBean;

import java.util.List;

/**
 * Supplies the main pager's pages from a list of tab beans: each position's fragment and title
 * come straight from that bean. setTabs swaps the list and notifies the pager, so the page count
 * follows the new list; a null list would throw in getCount.
 */
public class MainUIAdapter extends FragmentStatePagerAdapter {
    public List<MainTabBean> tabs;

    public MainUIAdapter(FragmentManager fm, List<MainTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    public void setTabs(List<MainTabBean> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return tabs.get(position).getName();
    }
}
