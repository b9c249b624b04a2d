/*
 * Row of two small-video items. The first item is fixed in the constructor, while the second can
 * be replaced later. layoutType is set separately and stays 0 until then. Because only the second
 * item has a setter, a row built with one item and null can be completed afterwards.
 */
package com.peldavia.news.bean;

/**
 * 小视频列表的一行（两条视频）
 */
public class SmallVideoListBean {

    private int layoutType;
    private NewsListBean newsListBean0;
    private NewsListBean newsListBean1;

    public SmallVideoListBean(NewsListBean newsListBean0, NewsListBean newsListBean1) {
        this.newsListBean0 = newsListBean0;
        this.newsListBean1 = newsListBean1;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public NewsListBean getNewsListBean0() {
        return newsListBean0;
    }

    public NewsListBean getNewsListBean1() {
        return newsListBean1;
    }

    public void setNewsListBean1(NewsListBean newsListBean1) {
        this.newsListBean1 = newsListBean1;
    }
}
