/*
 * Backs a ViewPager with one list fragment per NewsTypeBean, passing the fragment type and each
 * bean's id and title into VideoRecyclerViewListFragment.newInstance; page titles come from the
 * same beans.
 */
package com.peldavia.news.model.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldavia.news.bean.NewsTypeBean;

import java.util.List;

public class VideoAllFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Public, but assigning it directly skips notifyDataSetChanged; setNewsTypes does both steps.
     */
    public List<NewsTypeBean> newsTypes;
    /**
     * The initial value never survives: the constructor always overwrites it with its argument.
     */
    private int fragmentType = 10002;

    public VideoAllFragmentAdapter(FragmentManager fm, List<NewsTypeBean> newsTypes, int fragmentType) {
        super(fm);
        this.newsTypes = newsTypes;
        this.fragmentType = fragmentType;
    }

    public void setNewsTypes(List<NewsTypeBean> newsTypes) {
        this.newsTypes = newsTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsTypes.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // new list replaces all fragments.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // The numeric id is turned into a string by concatenating it with an empty string.
        return VideoRecyclerViewListFragment.newInstance(fragmentType, "" + newsTypes.get(position).getId(), newsTypes.get(position).getTitle());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return newsTypes.get(position).getTitle();
    }

}
