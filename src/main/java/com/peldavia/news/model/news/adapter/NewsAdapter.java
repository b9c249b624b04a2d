/*
 * Feeds a view pager one list fragment per news type, taking each page's title and id from the
 * same list. Every page is built with the showId given to the constructor. Replacing the list
 * through setNewsTypes refreshes the pager at once.
 */
package com.peldavia.news.model.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldavia.news.bean.NewsTypeBean;
import com.peldavia.news.model.news.NewsRecyclerViewListFragment;

import java.util.List;

public class NewsAdapter extends FragmentStatePagerAdapter {
    public List<NewsTypeBean> newsTypes;
    private int showId = 10002;

    public void setNewsTypes(List<NewsTypeBean> newsTypes) {
        this.newsTypes = newsTypes;
        this.notifyDataSetChanged();
    }

    public NewsAdapter(FragmentManager fm, List<NewsTypeBean> newsTypes, int showId) {
        super(fm);
        this.newsTypes = newsTypes;
        this.showId = showId;
    }

    @Override
    public int getCount() {
        return newsTypes.size();
    }

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
     * so a new type list from setNewsTypes replaces all existing pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // The numeric type id is turned into a string by appending an empty string before it is
        // passed to the fragment.
        return NewsRecyclerViewListFragment.newInstance(showId, newsTypes.get(position).getId() + "", newsTypes.get(position).getTitle());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return newsTypes.get(position).getTitle();
    }
}
