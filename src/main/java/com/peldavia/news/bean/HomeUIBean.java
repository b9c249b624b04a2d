/*
 * Groups a title, an int image resource id and a Fragment for one home screen entry; the
 * constructor sets all three, and each has a getter and setter that read or replace it.
 */
package com.peldavia.news.bean;

import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * 包含首页界面数据的JavaBean类
 */
public class HomeUIBean implements Serializable {
	private String title;

	private int img_res;

	private Fragment fragment;


	/**
	 * Stores each argument as given, with no null or range checks, so a null title or fragment is
	 * kept and returned by the getters.
	 */
	public HomeUIBean(String title, int img_res, Fragment fragment) {
		this.title = title;
		this.img_res = img_res;
		this.fragment = fragment;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getImgRes() {
		return img_res;
	}

	public void setImgRes(int img_res) {
		this.img_res = img_res;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}
}
