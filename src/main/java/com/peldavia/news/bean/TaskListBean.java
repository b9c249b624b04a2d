/*
 * Describes one task entry as a serializable bean that is also mapped to the tasklistbean table.
 * Only seven fields carry a Column: id as the identifying column, then price, taskId, title,
 * appPackage, whatTask and reward. Three String fields start with default text (reward and
 * isBindList as N, adType as adType). The no-arg constructor keeps these defaults, and the
 * all-fields constructor overwrites them with whatever is passed. Besides the two constructors, it
 * has a getter and setter for each instance field, an extra getNeedPopUp, and a toString covering
 * most task fields.
 */
package com.peldavia.news.bean;

import com.velrano.util.db.annotation.Column;
import com.velrano.util.db.annotation.Table;

import java.io.Serializable;

/**
 * Table names the store; fields without a Column annotation, such as catalogId or url, have no
 * column name given here.
 */
@Table(name = "tasklistbean")
public class TaskListBean implements Serializable {
    /**
     * An explicit serialVersionUID keeps the stream version fixed when fields change, so Java
     * serialization still matches older data instead of deriving a new id; it only needs to be
     * static final long, so public access works too.
     */
    public static final long serialVersionUID = 536871008L;
    /**
     * Has no Column annotation and is left out of toString; it is set only through its setter or
     * the all-fields constructor.
     */
    private String catalogId;
    /**
     * isId marks id as the identifying column, distinct from taskId below.
     */
    @Column(name = "id", isId = true)
    private int id;
    private String appDesc;//描述信息
    private String backgroundImgUrl;//背景图
    private String bannerImgUrl;//横幅图
    private String openType;//打开方式
    private String operateDesc;//操作描述
    @Column(name = "price")
    private String price;//价格
    private String smallImgUrl;//app图标
    private String taskDesc;//文本信息
    @Column(name = "taskId")
    private int taskId;//唯一taskId
    private String taskStep;//任务步骤
    @Column(name = "title")
    private String title;//名字
    private String type;//类型
    private String url;//下载地址
    private String viewCount;//浏览次数
    private String taskStepDesc;//详情步骤
    @Column(name = "appPackage")
    private String appPackage;//包名
    /**
     * Read by two accessors, isNeedPopUp and getNeedPopUp, which return the same field.
     */
    private boolean needPopUp;//是否使用气泡
    private String popUpContent;//气泡内容
    @Column(name = "whatTask")
    private String whatTask;//任务id
    /**
     * Passing null to the all-fields constructor leaves this null, not N, since that constructor
     * assigns it unconditionally.
     */
    @Column(name = "reward")
    private String reward = "N";//奖励
    /**
     * The literal text adType stays here until setAdType or the all-fields constructor replaces
     * it.
     */
    private String adType = "adType";//广告类型
    /**
     * A text flag defaulting to N rather than a boolean.
     */
    private String isBindList = "N";//是否在预览列表中显示
    /**
     * An int ceiling defaulting to 0; no code here counts shows against it.
     */
    private int showCount; // 气泡显示上限

    private String bannerType;//横幅类型
    private String nextStepDesc;//下一步
    /**
     * openInWebview and showInstallTag hold flags as Strings rather than booleans.
     */
    private String openInWebview;//点击打开是否允许webview打开
    private String showInstallTag;//是否标记已安装
    /**
     * starRating and installCount are text, so sorting or summing them needs parsing; compared as
     * strings, 10 sorts before 4.5.
     */
    private String starRating;//app星星评分
    private String installCount;//app安装数


    /**
     * An int defaulting to 0, with no range check here.
     */
    private int needOpenTime;  //需要点击打开多少次
    /**
     * Assigns nothing, so every field keeps its initializer: ints are 0, needPopUp is false, and
     * Strings without a default are null.
     */
    public TaskListBean() {
    }


    /**
     * Takes its 32 parameters in a different order from the fields: reward and showCount follow
     * whatTask, while adType, isBindList and needOpenTime come last after installCount. Calls must
     * therefore be matched by position against this list; for example, the thirtieth argument
     * lands in adType. Since most parameters are Strings, swapping two of them still compiles.
     * Every field is assigned, so the N and adType defaults apply only if the caller passes them.
     */
    public TaskListBean(String catalogId, int id, String appDesc, String backgroundImgUrl, String bannerImgUrl, String openType, String operateDesc, String price, String smallImgUrl, String taskDesc, int taskId, String taskStep, String title, String type, String url, String viewCount, String taskStepDesc, String appPackage, boolean needPopUp, String popUpContent, String whatTask, String reward, int showCount, String bannerType, String nextStepDesc, String openInWebview, String showInstallTag, String starRating, String installCount, String adType, String isBindList, int needOpenTime) {
        this.catalogId = catalogId;
        this.id = id;
        this.appDesc = appDesc;
        this.backgroundImgUrl = backgroundImgUrl;
        this.bannerImgUrl = bannerImgUrl;
        this.openType = openType;
        this.operateDesc = operateDesc;
        this.price = price;
        this.smallImgUrl = smallImgUrl;
        this.taskDesc = taskDesc;
        this.taskId = taskId;
        this.taskStep = taskStep;
        this.title = title;
        this.type = type;
        this.url = url;
        this.viewCount = viewCount;
        this.taskStepDesc = taskStepDesc;
        this.appPackage = appPackage;
        this.needPopUp = needPopUp;
        this.popUpContent = popUpContent;
        this.whatTask = whatTask;
        this.reward = reward;
        this.showCount = showCount;
        this.bannerType = bannerType;
        this.nextStepDesc = nextStepDesc;
        this.openInWebview = openInWebview;
        this.showInstallTag = showInstallTag;
        this.starRating = starRating;
        this.installCount = installCount;
        this.adType = adType;
        this.isBindList = isBindList;
        this.needOpenTime = needOpenTime;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public int getNeedOpenTime() {
        return needOpenTime;
    }

    public void setNeedOpenTime(int needOpenTime) {
        this.needOpenTime = needOpenTime;
    }

    public String getIsBindList() {
        return isBindList;
    }

    public void setIsBindList(String isBindList) {
        this.isBindList = isBindList;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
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

    public String getOperateDesc() {
        return operateDesc;
    }

    public void setOperateDesc(String operateDesc) {
        this.operateDesc = operateDesc;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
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

    public String getWhatTask() {
        return whatTask;
    }

    public void setWhatTask(String whatTask) {
        this.whatTask = whatTask;
    }

    /**
     * Returns N for an instance built with the no-arg constructor before any set.
     */
    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getNextStepDesc() {
        return nextStepDesc;
    }

    public void setNextStepDesc(String nextStepDesc) {
        this.nextStepDesc = nextStepDesc;
    }

    public String getOpenInWebview() {
        return openInWebview;
    }

    public void setOpenInWebview(String openInWebview) {
        this.openInWebview = openInWebview;
    }

    public String getShowInstallTag() {
        return showInstallTag;
    }

    public void setShowInstallTag(String showInstallTag) {
        this.showInstallTag = showInstallTag;
    }

    public String getStarRating() {
        return starRating;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    public String getInstallCount() {
        return installCount;
    }

    public void setInstallCount(String installCount) {
        this.installCount = installCount;
    }

    @Override
    public String toString() {
        // Prints the task fields in declaration order, quoting String values, but skips catalogId,
        // id, adType, isBindList, showCount and needOpenTime.
        return "TaskListBean{" +
                "appDesc='" + appDesc + '\'' +
                ", backgroundImgUrl='" + backgroundImgUrl + '\'' +
                ", bannerImgUrl='" + bannerImgUrl + '\'' +
                ", openType='" + openType + '\'' +
                ", operateDesc='" + operateDesc + '\'' +
                ", price='" + price + '\'' +
                ", smallImgUrl='" + smallImgUrl + '\'' +
                ", taskDesc='" + taskDesc + '\'' +
                ", taskId=" + taskId +
                ", taskStep='" + taskStep + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", taskStepDesc='" + taskStepDesc + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", needPopUp=" + needPopUp +
                ", popUpContent='" + popUpContent + '\'' +
                ", whatTask='" + whatTask + '\'' +
                ", reward='" + reward + '\'' +
                ", bannerType='" + bannerType + '\'' +
                ", nextStepDesc='" + nextStepDesc + '\'' +
                ", openInWebview='" + openInWebview + '\'' +
                ", showInstallTag='" + showInstallTag + '\'' +
                ", starRating='" + starRating + '\'' +
                ", installCount='" + installCount + '\'' +
                '}';
    }

    /**
     * Returns the same value as isNeedPopUp; both read needPopUp, so either name works for
     * callers.
     */
    public boolean getNeedPopUp() {
        return needPopUp;
    }
}
