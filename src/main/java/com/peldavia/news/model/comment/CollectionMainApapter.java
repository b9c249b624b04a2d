/*
 * Fragment pager adapter that hands the fragment manager and fragment list to
 * CommonFragmentAdapter unchanged.
 */
package com.peldavia.news.model.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velrano.adapter.CommonFragmentAdapter;

import java.util.List;

public class CollectionMainApapter extends CommonFragmentAdapter {

    public CollectionMainApapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }

}
