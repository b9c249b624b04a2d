/*
 * Holds the details of one news item as a serializable bag of fields, with a getter and a setter
 * for each field and no other logic. Getters hand back the stored object, lists included, and
 * setters keep whatever reference they are given, so a caller that changes a returned list also
 * changes this bean's state. Java serialization of an instance also writes author and every list,
 * so the classes held there must be serializable as well.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

public class NewsDetailBean implements Serializable{
    /**
     * gifImageList and imageList both hold ImageListBean items, while photoList holds plain
     * strings; the three lists are separate fields and nothing here keeps them in step.
     */
    private List<ImageListBean> gifImageList;
    private String detailLink;
    private String shareLink;
    private AuthorBean author;
    /**
     * clickLikeOrDislike and clickLike are two independent String fields; setting one leaves the
     * other unchanged, and this class accepts any text for either.
     */
    private String clickLikeOrDislike;
    private String cmtHolder;
    /**
     * The int counters read 0 when never set, so a 0 here does not tell an unset count from a real
     * zero.
     */
    private int commentCount;
    private String content;
    /**
     * createdAt is kept as text while publishedAt is a long; the class does no conversion between
     * them, so each must be filled on its own.
     */
    private String createdAt;
    private int dislikeNum;
    private int likeNum;
    private int newsId;
    private int ourReadCount;
    private String resource;
    private String sourceUrl;
    private String storeStateStr;
    private String title;
    private String traceType;
    private String videoUrl;
    /**
     * videoLength reads 0 by default and is stored without any unit or range check; videoUrl is
     * independent of it and may be null while videoLength is nonzero.
     */
    private int videoLength;
    private List<String> photoList;
    /**
     * shareUrl and shareLink, like sourceUrl and detailLink, are distinct fields; each getter
     * returns exactly what was stored and never falls back from one to the other.
     */
    private String shareUrl;
    private long publishedAt;
    private List<ImageListBean> imageList;
    private String clickLike;

    public List<ImageListBean> getGifImageList() {
        return gifImageList;
    }

    public void setGifImageList(List<ImageListBean> gifImageList) {
        this.gifImageList = gifImageList;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public String getClickLikeOrDislike() {
        return clickLikeOrDislike;
    }

    public void setClickLikeOrDislike(String clickLikeOrDislike) {
        this.clickLikeOrDislike = clickLikeOrDislike;
    }

    public String getCmtHolder() {
        return cmtHolder;
    }

    public void setCmtHolder(String cmtHolder) {
        this.cmtHolder = cmtHolder;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getDislikeNum() {
        return dislikeNum;
    }

    public void setDislikeNum(int dislikeNum) {
        this.dislikeNum = dislikeNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getOurReadCount() {
        return ourReadCount;
    }

    public void setOurReadCount(int ourReadCount) {
        this.ourReadCount = ourReadCount;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getStoreStateStr() {
        return storeStateStr;
    }

    public void setStoreStateStr(String storeStateStr) {
        this.storeStateStr = storeStateStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTraceType() {
        return traceType;
    }

    public void setTraceType(String traceType) {
        this.traceType = traceType;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getClickLike() {
        return clickLike;
    }

    public void setClickLike(String clickLike) {
        this.clickLike = clickLike;
    }
}
