/*
 * Pages through a list of BeautyNewsDetailListBean items, creating an AtlasImageFragment from each
 * item's photo. Because getItemPosition returns POSITION_NONE, setBeautyList followed by
 * notifyDataSetChanged makes the pager drop every page and rebuild it from the new list.
 */
package com.peldavia.news.model.atlas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldavia.news.bean.BeautyNewsDetailListBean;

import java.util.List;

public class AtlasAdapter extends FragmentStatePagerAdapter {
    public List<BeautyNewsDetailListBean> beautyList;

    public AtlasAdapter(FragmentManager fm, List<BeautyNewsDetailListBean> beautyList) {
        super(fm);
        this.beautyList = beautyList;
    }

    public void setBeautyList(List<BeautyNewsDetailListBean> beautyList) {
        this.beautyList = beautyList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list throws here. The list is held by reference, so changes made by its owner
        // appear only after notifyDataSetChanged.
        return beautyList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return  AtlasImageFragment.newInstance(beautyList.get(position).getPhoto());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
