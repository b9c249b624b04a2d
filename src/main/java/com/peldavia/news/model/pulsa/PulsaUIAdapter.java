/*
 * Supplies the fragment pages and tab titles for the pulsa view pager. getCount returns 1, so the
 * pager only shows position 0, PulsaFragment. getItem and getPageTitle also have cases for
 * positions 1 and 2, but each method pairs those positions with its own fragment or string.
 */
package com.peldavia.news.model.pulsa;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldavia.news.R;

public class PulsaUIAdapter extends FragmentPagerAdapter  {

    private Context context;
    /**
     * The constant has the same value getCount returns, but getCount returns the literal, so
     * changing the constant alone changes nothing.
     */
    private final static int PAGE_COUNT = 1;


    public PulsaUIAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // Each call builds a new fragment; FragmentPagerAdapter calls getItem only when it
                // has no fragment stored for that position.
                return PulsaFragment.newInstance();
            case 1:
                return DiuangkanFragment.newInstance();
            case 2:
                return KuotaFragment.newInstance();

            default:
                // Positions outside 0 to 2 get no fragment.
                return null;
        }
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.module_pulsa_pulsa_title);
            case 1:
                return context.getResources().getString(R.string.module_pulsa_kuota_title);
                case 2:
                    return context.getResources().getString(R.string.module_pulsa_diuangkan_title);
            default:
                // Positions without a title get an empty string rather than null.
                return "";
        }
    }

    @Override
    public int getCount() {
        // Raising this count also makes the pager reach positions 1 and 2.
        return 1;
    }

}
