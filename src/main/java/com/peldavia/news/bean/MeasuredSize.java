/*
 * Mutable bag of three measured heights set one at a time. isImageHigher compares the image height
 * against the title and bottom bar heights combined.
 */
package com.peldavia.news.bean;

/**
 * 列表项标题、图片、底部栏的测量高度
 */
public class MeasuredSize {

    private int titleHeight;
    private int imageHeight;
    private int bottomBarHeight;

    public int getTitleHeight() {
        return titleHeight;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getBottomBarHeight() {
        return bottomBarHeight;
    }

    public void setBottomBarHeight(int bottomBarHeight) {
        this.bottomBarHeight = bottomBarHeight;
    }

    /**
     * 图片是否比标题加底部栏更高
     */
    public boolean isImageHigher() {
        // The comparison is strict: a title of 60 plus a bar of 40 makes 100, so an image of 100
        // returns false and 101 returns true.
        return imageHeight > titleHeight + bottomBarHeight;
    }

}
