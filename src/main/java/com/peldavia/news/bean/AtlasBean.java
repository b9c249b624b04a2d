/*
 * Serializable, read-only photo-gallery detail. It holds the list of gallery entries, the user's
 * like or dislike choice stored as a string, and the like, dislike and share counts as ints.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图集详情
 */
public class AtlasBean implements Serializable {

    private List<BeautyNewsDetailListBean> beautyNewsDetailList;
    private String clickLikeOrDislike;
    private int likeNum;
    private int dislikeNum;
    private int shareNum;

    public List<BeautyNewsDetailListBean> getBeautyNewsDetailList() {
        return beautyNewsDetailList;
    }

    public String getClickLikeOrDislike() {
        return clickLikeOrDislike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getDislikeNum() {
        return dislikeNum;
    }

    public int getShareNum() {
        return shareNum;
    }
}
