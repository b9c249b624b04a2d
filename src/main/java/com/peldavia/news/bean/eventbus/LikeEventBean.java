/*
 * Carries a news item's id, a like flag and a count as one serializable value that the constructor
 * fills in full.
 */
package com.peldavia.news.bean.eventbus;

import java.io.Serializable;

public class LikeEventBean implements Serializable {
    private int newsId;
    private boolean isLike;
    private int num;

    public LikeEventBean(int newsId, boolean isLike, int num) {
        this.newsId = newsId;
        this.isLike = isLike;
        this.num = num;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * The setter is named setLike while the field and getter keep the is-prefix, so bean tools see
     * a property called like.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
