/*
 * Holds the data for one list entry. The constructor used decides which fields get filled, and
 * each one sets type_layout: a banner or activity entry, a task or offer entry with images, price,
 * rank and package, a version of that entry that also carries weight and coins, or a Facebook ad
 * entry. Fields that no constructor takes, such as the description, step and pop-up fields, are
 * filled later through setters. Values that look numeric, such as price, coins and viewCount, are
 * kept as strings and never parsed here.
 */
package com.peldavia.news.bean;

import com.velrano.util.LogUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and older serialized copies then fail to deserialize.
 */
public class CashBean implements Serializable {

    private String appDesc;
    private String backgroundImgUrl;
    private String bannerImgUrl;
    private String openType;
    private String price;
    private String smallImgUrl;
    private String taskDesc;
    /**
     * An int that reads 0 when never set, so 0 cannot be told apart from "unset".
     */
    private int taskId;
    private String taskStep;
    private String taskStepDesc;
    private String title;
    private String type;
    private String url;
    private String viewCount;
    private String operateDesc;
    private String appPackage;
    private String actionDesc;
    private String activityUrl;
    /**
     * Only the twelve-argument constructor and setWeight assign this. Every other path leaves it
     * at 0.
     */
    private int weight;
    private String coins;
    /**
     * Defaults to 0. Only the no-argument constructor keeps that value, since every other
     * constructor overwrites it with its type_layout argument.
     */
    private int type_layout = 0;
    private int taskRank;
    private int needOpenTime;

    /**
     * These four ad fields are filled only by the constructor that takes the trailing fb argument,
     * or by their setters.
     */
    private String fbAdTitle;
    private String fbAdSocialContext;
    private String fbAdBody;
    private String fbAdCallToAction;

    /**
     * Defaults to false, and popUpContent to null, until the setters are called.
     */
    private boolean needPopUp;
    private String popUpContent;

    /**
     * Builds an entry from an activity link, banner image, open type, title and layout. All other
     * fields keep their defaults: null strings and 0 ints.
     */
    public CashBean(String activityUrl, String bannerImgUrl, String openType, String title, int type_layout) {
        this.activityUrl = activityUrl;
        // Copies the activity link into url so that getUrl and getActivityUrl return the same
        // string right after construction.
        url = activityUrl;
        this.bannerImgUrl = bannerImgUrl;
        this.openType = openType;
        this.title = title;
        this.type_layout = type_layout;
    }

    /**
     * Leaves every field at its default, so the object must be filled through setters.
     */
    public CashBean() {
    }

    /**
     * Builds the Facebook ad entry. The final String parameter is never read. Without it this
     * signature would be (String, String, String, String, int), which clashes with the banner
     * constructor above. Here url and activityUrl stay null.
     */
    public CashBean(String fbAdTitle, String fbAdSocialContext, String fbAdBody, String fbAdCallToAction
            , int type_layout, String fb) {
        this.fbAdTitle = fbAdTitle;
        this.fbAdSocialContext = fbAdSocialContext;
        this.fbAdBody = fbAdBody;
        this.fbAdCallToAction = fbAdCallToAction;
        this.type_layout = type_layout;
    }

    /**
     * Builds a task or offer entry and copies activityUrl into url. Coins and weight are not
     * taken, so coins stays null and weight stays 0.
     */
    public CashBean(String activityUrl, String backgroundImgUrl, String bannerImgUrl, String smallImgUrl,
                    String openType, String price, String title, int type_layout, int taskRank, String appPackage) {
        this.activityUrl = activityUrl;
        url = activityUrl;
        this.bannerImgUrl = bannerImgUrl;
        this.backgroundImgUrl = backgroundImgUrl;
        this.openType = openType;
        this.title = title;
        this.type_layout = type_layout;
        this.smallImgUrl = smallImgUrl;
        this.price = price;
        this.taskRank = taskRank;
        this.appPackage = appPackage;
    }

    /**
     * Same as the ten-argument constructor, plus weight and coins. It is the only constructor that
     * sets either field.
     */
    public CashBean(String activityUrl, String backgroundImgUrl, String bannerImgUrl, String smallImgUrl,
                    String openType, String price, String title, int type_layout, int taskRank, String appPackage,
                    int weight, String coins) {
        this.activityUrl = activityUrl;
        url = activityUrl;
        this.bannerImgUrl = bannerImgUrl;
        this.backgroundImgUrl = backgroundImgUrl;
        this.openType = openType;
        this.title = title;
        this.type_layout = type_layout;
        this.smallImgUrl = smallImgUrl;
        this.price = price;
        this.coins = coins;
        this.taskRank = taskRank;
        this.appPackage = appPackage;
        this.weight = weight;

        // Sends the weight to LogUtils.e on every construction. For example, weight 5 produces the
        // message "weight: 5".
        LogUtils.e("weight: " + weight);
    }

    public int getTaskRank() {
        return taskRank;
    }

    public void setTaskRank(int taskRank) {
        this.taskRank = taskRank;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskStep() {
        return taskStep;
    }

    public void setTaskStep(String taskStep) {
        this.taskStep = taskStep;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Writes url alone and leaves activityUrl unchanged.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getOperateDesc() {
        return operateDesc;
    }

    public void setOperateDesc(String operateDesc) {
        this.operateDesc = operateDesc;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    /**
     * Writes activityUrl alone. Unlike the constructors, it does not copy the value into url, so
     * the two can differ after this call.
     */
    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public int getType_layout() {
        return type_layout;
    }

    public void setType_layout(int type_layout) {
        this.type_layout = type_layout;
    }

    public String getTaskStepDesc() {
        return taskStepDesc;
    }

    public void setTaskStepDesc(String taskStepDesc) {
        this.taskStepDesc = taskStepDesc;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public int getNeedOpenTime() {
        return needOpenTime;
    }

    public void setNeedOpenTime(int needOpenTime) {
        this.needOpenTime = needOpenTime;
    }

    public boolean isNeedPopUp() {
        return needPopUp;
    }

    public void setNeedPopUp(boolean needPopUp) {
        this.needPopUp = needPopUp;
    }

    public String getPopUpContent() {
        return popUpContent;
    }

    public void setPopUpContent(String popUpContent) {
        this.popUpContent = popUpContent;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getFbAdTitle() {
        return fbAdTitle;
    }

    public void setFbAdTitle(String fbAdTitle) {
        this.fbAdTitle = fbAdTitle;
    }

    public String getFbAdSocialContext() {
        return fbAdSocialContext;
    }

    public void setFbAdSocialContext(String fbAdSocialContext) {
        this.fbAdSocialContext = fbAdSocialContext;
    }

    public String getFbAdBody() {
        return fbAdBody;
    }

    public void setFbAdBody(String fbAdBody) {
        this.fbAdBody = fbAdBody;
    }

    public String getFbAdCallToAction() {
        return fbAdCallToAction;
    }

    public void setFbAdCallToAction(String fbAdCallToAction) {
        this.fbAdCallToAction = fbAdCallToAction;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    /**
     * Prints every field, including those the chosen constructor left empty. Null strings appear
     * as 'null', so a missing title shows up as title='null'.
     */
    @Override
    public String toString() {
        return "CashBean{" +
                "appDesc='" + appDesc + '\'' +
                ", backgroundImgUrl='" + backgroundImgUrl + '\'' +
                ", bannerImgUrl='" + bannerImgUrl + '\'' +
                ", openType='" + openType + '\'' +
                ", price='" + price + '\'' +
                ", smallImgUrl='" + smallImgUrl + '\'' +
                ", taskDesc='" + taskDesc + '\'' +
                ", taskId=" + taskId +
                ", taskStep='" + taskStep + '\'' +
                ", taskStepDesc='" + taskStepDesc + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", operateDesc='" + operateDesc + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", actionDesc='" + actionDesc + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                ", weight=" + weight +
                ", coins='" + coins + '\'' +
                ", type_layout=" + type_layout +
                ", taskRank=" + taskRank +
                ", needOpenTime=" + needOpenTime +
                ", fbAdTitle='" + fbAdTitle + '\'' +
                ", fbAdSocialContext='" + fbAdSocialContext + '\'' +
                ", fbAdBody='" + fbAdBody + '\'' +
                ", fbAdCallToAction='" + fbAdCallToAction + '\'' +
                ", needPopUp=" + needPopUp +
                ", popUpContent='" + popUpContent + '\'' +
                '}';
    }
}
