/*
 * Carries the fields of one push message as a serializable bean, with a getter and setter per
 * field and no checks or conversion, so values reach callers exactly as they were set. All values
 * are Strings except endDate, a long. Unset Strings read null and an unset endDate reads 0.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form depends on the class shape; changing the
 * field list breaks reading instances serialized before the change.
 */
public class PushMsgInfoBean implements Serializable {

    private String functionId;
    private String msgId;
    private String skipLocation;
    private String skipType;
    /**
     * Held as a String rather than a boolean, so a caller testing it has to compare text.
     */
    private String logined;
    private String url;
    private String title;
    private String notiTitle;
    private String notiBody;
    private String image;
    private String openType;
    private String shareUrl;
    private String videoUrl;
    private String videoRule;
    /**
     * A primitive long, so an unset end date reads 0 rather than null, and unset cannot be told
     * apart from an explicit 0.
     */
    private long endDate;
    /**
     * traceType and traceId are the only fields left out of toString.
     */
    private String traceType;
    private String traceId;//消息推送的traceId

    public String getTraceType() {
        return traceType;
    }

    public void setTraceType(String traceType) {
        this.traceType = traceType;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getSkipLocation() {
        return skipLocation;
    }

    public void setSkipLocation(String skipLocation) {
        this.skipLocation = skipLocation;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogined() {
        return logined;
    }

    public void setLogined(String logined) {
        this.logined = logined;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public void setNotiTitle(String notiTitle) {
        this.notiTitle = notiTitle;
    }

    public String getNotiBody() {
        return notiBody;
    }

    public void setNotiBody(String notiBody) {
        this.notiBody = notiBody;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getVideoRule() {
        return videoRule;
    }

    public void setVideoRule(String videoRule) {
        this.videoRule = videoRule;
    }

    @Override
    public String toString() {
        // Lists every other field in declaration order, with Strings quoted and endDate printed as
        // a bare number; a null String shows as the text null between the quotes.
        return "PushMsgInfoBean{" +
                "functionId='" + functionId + '\'' +
                ", msgId='" + msgId + '\'' +
                ", skipLocation='" + skipLocation + '\'' +
                ", skipType='" + skipType + '\'' +
                ", logined='" + logined + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", notiTitle='" + notiTitle + '\'' +
                ", notiBody='" + notiBody + '\'' +
                ", image='" + image + '\'' +
                ", openType='" + openType + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoRule='" + videoRule + '\'' +
                ", endDate=" + endDate +
                '}';
    }
}
