/*
 * Immutable bottom-tab descriptor: a label, an icon resource id and the Fragment shown for the
 * tab, all fixed at construction. The bean holds the Fragment instance itself, so each tab keeps
 * one fragment object.
 */
package com.peldavia.news.bean;

import android.support.v4.app.Fragment;

/**
 * 首页底部 tab
 */
public class MainTabBean {

    private String name;
    private int imgResId;
    private Fragment fragment;

    public MainTabBean(String name, int imgResId, Fragment fragment) {
        this.name = name;
        this.imgResId = imgResId;
        this.fragment = fragment;
    }

    public String getName() {
        return name;
    }

    public int getImgResId() {
        return imgResId;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
