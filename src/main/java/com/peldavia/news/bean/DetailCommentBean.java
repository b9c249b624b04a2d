/*
 * Holds one row of a comment list, where layoutType selects the kind of row. The constructors fill
 * a bare row, a header row with titleName, or a plain comment with content, time text, like count
 * and nickname. Replies nest recursively through subComment, a list of the same type, and
 * newsListBeans can attach news items to a row. Yes/no style flags such as hasLevelOneReply are
 * kept as strings.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

public class DetailCommentBean implements Serializable {
    private String avator;
    private String clickDisLike;
    private String clickLike;
    private String content;
    private String createdAtStr;
    private int dislikeNum;
    private int id;
    private int likeNum;
    private int newsId;
    private String nickname;
    /**
     * Defaults to 0. Only the no-argument constructor keeps it, since the other three assign it
     * from their argument.
     */
    private int layoutType = 0;
    private String titleName;
    /**
     * Kept separately from createdAtStr. Nothing here converts one into the other, so the two can
     * disagree if only one is set.
     */
    private long createdAt;
    private String photo;
    private String title;
    private String openType;
    private String videoUrl;

    private String videoRule;//爱动视频收益规则
    /**
     * Exposed as isSelected and setSelected, and defaults to false.
     */
    private boolean isSelected = false;

    /**
     * Null until set. toString prints each child through the list's own toString, so output grows
     * with nesting depth. A list that contained its own parent would recurse until the stack
     * overflows.
     */
    private List<DetailCommentBean> subComment;//二级评论
    /**
     * An int that reads 0 when never set.
     */
    private int rootCommentId;
    private int subCommentCount;//二级评论数量
    private String replyUserNickName;//回复人昵称
    private String hasLevelOneReply;//1是否有一级评论，0：没有，1：有
    /**
     * Stored as whatever string the caller passes, with no checks.
     */
    private String hasCurrentUser;
    /**
     * Null until set, and printed by toString through each item's own toString.
     */
    private List<NewsListBean> newsListBeans;


    /**
     * Every field keeps its default: layoutType 0 and isSelected false.
     */
    public DetailCommentBean() {
    }

    /**
     * Sets only the layout kind, as for a row that needs no text.
     */
    public DetailCommentBean(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Sets a title and layout kind. Nothing else is filled.
     */
    public DetailCommentBean(String titleName, int layoutType) {
        this.titleName = titleName;
        this.layoutType = layoutType;
    }

    /**
     * Fills a plain comment. id, newsId and dislikeNum stay 0, and avator stays null.
     */
    public DetailCommentBean(String content, String createdAtStr, int likeNum, String nickname, int layoutType) {
        this.content = content;
        this.createdAtStr = createdAtStr;
        this.likeNum = likeNum;
        this.nickname = nickname;
        this.layoutType = layoutType;
    }

    public List<NewsListBean> getNewsListBeans() {
        return newsListBeans;
    }

    public void setNewsListBeans(List<NewsListBean> newsListBeans) {
        this.newsListBeans = newsListBeans;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getClickDisLike() {
        return clickDisLike;
    }

    public void setClickDisLike(String clickDisLike) {
        this.clickDisLike = clickDisLike;
    }

    public String getClickLike() {
        return clickLike;
    }

    public void setClickLike(String clickLike) {
        this.clickLike = clickLike;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAtStr() {
        return createdAtStr;
    }

    public void setCreatedAtStr(String createdAtStr) {
        this.createdAtStr = createdAtStr;
    }

    public int getDislikeNum() {
        return dislikeNum;
    }

    public void setDislikeNum(int dislikeNum) {
        this.dislikeNum = dislikeNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected but writes the isSelected field.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoRule() {
        return videoRule;
    }

    public void setVideoRule(String videoRule) {
        this.videoRule = videoRule;
    }

    /**
     * Returns the stored list itself, so changes made by the caller also change this bean's
     * replies.
     */
    public List<DetailCommentBean> getSubComment() {
        return subComment;
    }

    public void setSubComment(List<DetailCommentBean> subComment) {
        this.subComment = subComment;
    }

    public int getRootCommentId() {
        return rootCommentId;
    }

    public void setRootCommentId(int rootCommentId) {
        this.rootCommentId = rootCommentId;
    }

    public int getSubCommentCount() {
        return subCommentCount;
    }

    public void setSubCommentCount(int subCommentCount) {
        this.subCommentCount = subCommentCount;
    }

    public String getReplyUserNickName() {
        return replyUserNickName;
    }

    public void setReplyUserNickName(String replyUserNickName) {
        this.replyUserNickName = replyUserNickName;
    }

    public String getHasLevelOneReply() {
        return hasLevelOneReply;
    }

    public void setHasLevelOneReply(String hasLevelOneReply) {
        this.hasLevelOneReply = hasLevelOneReply;
    }

    public String getHasCurrentUser() {
        return hasCurrentUser;
    }

    public void setHasCurrentUser(String hasCurrentUser) {
        this.hasCurrentUser = hasCurrentUser;
    }

    /**
     * Prints every field in declaration order. Nested lists expand through their items' toString,
     * as described for subComment.
     */
    @Override
    public String toString() {
        return "DetailCommentBean{" +
                "avator='" + avator + '\'' +
                ", clickDisLike='" + clickDisLike + '\'' +
                ", clickLike='" + clickLike + '\'' +
                ", content='" + content + '\'' +
                ", createdAtStr='" + createdAtStr + '\'' +
                ", dislikeNum=" + dislikeNum +
                ", id=" + id +
                ", likeNum=" + likeNum +
                ", newsId=" + newsId +
                ", nickname='" + nickname + '\'' +
                ", layoutType=" + layoutType +
                ", titleName='" + titleName + '\'' +
                ", createdAt=" + createdAt +
                ", photo='" + photo + '\'' +
                ", title='" + title + '\'' +
                ", openType='" + openType + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoRule='" + videoRule + '\'' +
                ", isSelected=" + isSelected +
                ", subComment=" + subComment +
                ", rootCommentId=" + rootCommentId +
                ", subCommentCount=" + subCommentCount +
                ", replyUserNickName='" + replyUserNickName + '\'' +
                ", hasLevelOneReply='" + hasLevelOneReply + '\'' +
                ", hasCurrentUser='" + hasCurrentUser + '\'' +
                ", newsListBeans=" + newsListBeans +
                '}';
    }
}
