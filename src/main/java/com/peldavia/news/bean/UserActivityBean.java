/*
 * Describes one activity entry: text content, an int id, an image string, a title, and a
 * PushMsgInfoBean kept as skipInfo. The only constructor takes those five values, so there is no
 * no-argument constructor. needShowCount and showInterval are filled later through setters and
 * stay null until then. UserActivityTotalBean groups these entries in a list, alongside its own
 * int fields with the same two names.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * @description 活动
 * <p>
 */
public class UserActivityBean implements Serializable {
    private String content;
    private int id;
    private String img;
    private PushMsgInfoBean skipInfo;
    private String title;
    /**
     * needShowCount and showInterval are Strings here, while UserActivityTotalBean keeps ints of
     * the same names, so parse them before any numeric comparison.
     */
    private String needShowCount;
    private String showInterval; //间隔

    public UserActivityBean(String content, int id, String img, PushMsgInfoBean skipInfo, String title) {
        this.content = content;
        this.id = id;
        this.img = img;
        this.skipInfo = skipInfo;
        this.title = title;
    }

    public String getNeedShowCount() {
        return needShowCount;
    }

    public void setNeedShowCount(String needShowCount) {
        this.needShowCount = needShowCount;
    }

    public String getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(String showInterval) {
        this.showInterval = showInterval;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public PushMsgInfoBean getSkipInfo() {
        return skipInfo;
    }

    public void setSkipInfo(PushMsgInfoBean skipInfo) {
        this.skipInfo = skipInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Includes all seven fields, and skipInfo is rendered through its own toString.
        return "UserActivityBean{" +
                "content='" + content + '\'' +
                ", id=" + id +
                ", img='" + img + '\'' +
                ", skipInfo=" + skipInfo +
                ", title='" + title + '\'' +
                ", needShowCount='" + needShowCount + '\'' +
                ", showInterval='" + showInterval + '\'' +
                '}';
    }
}
