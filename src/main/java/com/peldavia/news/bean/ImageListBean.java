/*
 * Serializable, immutable news image whose width, height and URL are set once in the constructor.
 * The two sizes give its aspect ratio; for example, width 640 and height 480 give 4:3.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 新闻图片
 */
public class ImageListBean implements Serializable {

    private int width;
    private int height;
    private String photoUrl;

    public ImageListBean(int width, int height, String photoUrl) {
        this.width = width;
        this.height = height;
        this.photoUrl = photoUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
