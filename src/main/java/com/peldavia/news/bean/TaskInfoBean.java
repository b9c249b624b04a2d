/*
 * Maps one task to the taskinfo table through Table and Column annotations: every field has a
 * Column named the same as the field, and id is marked with isId. Apart from the mapping, the
 * class is a plain serializable bean, with a getter and setter for each field except id and a
 * toString that prints every field. It declares no constructor, so the implicit no-arg one leaves
 * ints at 0 and Strings at null. No serialVersionUID is declared, so changing the field list
 * alters the serialized form.
 */
package com.peldavia.news.bean;

import com.velrano.util.db.annotation.Column;
import com.velrano.util.db.annotation.Table;

import java.io.Serializable;

/**
 * Only id sets isId; taskId, also an int, is an ordinary column.
 */
@Table(name = "taskinfo")
public class TaskInfoBean implements Serializable {

    // ID
    @Column(name = "id", isId = true)
    private int id;
    // 横幅url
    @Column(name = "bannerImgUrl")
    private String bannerImgUrl;
    // 小图url
    @Column(name = "smallImgUrl")
    private String smallImgUrl;
    // 背景图url
    @Column(name = "backgroundImgUrl")
    private String backgroundImgUrl;
    // 任务id
    @Column(name = "taskId")
    private int taskId;
    // 价格
    @Column(name = "price")
    private String price;
    // 任务类型
    @Column(name = "type")
    private String type;
    // 浏览量
    @Column(name = "viewCount")
    private String viewCount;
    // 任务描述
    @Column(name = "appDesc")
    private String appDesc;
    // 任务步骤
    @Column(name = "taskStep")
    private String taskStep;
    // 描述
    @Column(name = "taskDesc")
    private String taskDesc;
    // 任务跳转网址
    @Column(name = "url")
    private String url;
    // 打开方式
    @Column(name = "openType")
    private String openType;
    /**
     * nativeType and idY are ints while the neighbouring ad fields are Strings, so they read 0
     * until set.
     */
    @Column(name = "nativeType")
    private int nativeType;
    @Column(name = "idY")
    private int idY; // 本地原生广告位置
    @Column(name = "adCallToAction")
    private String adCallToAction;
    /**
     * idX is a String while idY is an int, so the two are not interchangeable despite the paired
     * names.
     */
    @Column(name = "idX")
    private String idX;
    @Column(name = "adType")
    private String adType; // 广告类型
    @Column(name = "source")
    private String source; // 广告平台
    @Column(name = "title")
    private String title; // 广告主题
    /**
     * Stored as a plain String; nothing here checks its format.
     */
    @Column(name = "packageStr")
    private String packageStr; // 包名
    /**
     * Like the other URL fields, kept as unchecked text, so an empty or malformed value is stored
     * as is.
     */
    @Column(name = "adsUrl")
    private String adsUrl;
    @Column(name = "iconUrl")
    private String iconUrl; // 广告图标
    @Column(name = "body")
    private String body;
    @Column(name = "imgUrl")
    private String imgUrl; // 广告商图片
    /**
     * An int defaulting to 0, so an unset rank cannot be told apart from a rank of 0.
     */
    @Column(name = "taskRank")
    private int taskRank; // 任务排序
    /**
     * An int with no range check here; a negative value is stored as given.
     */
    @Column(name = "needOpenTime")
    private int needOpenTime; // 需要点击打开多少次

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Price comes back as the stored text; no number parsing or currency handling happens here.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * View count is text, not a number, so arithmetic or sorting on it needs parsing first;
     * sorting the raw strings puts 10 before 9.
     */
    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getTaskStep() {
        return taskStep;
    }

    public void setTaskStep(String taskStep) {
        this.taskStep = taskStep;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    /**
     * Returns the raw int; there is no named constant or check for valid values here.
     */
    public int getNativeType() {
        return nativeType;
    }

    public void setNativeType(int nativeType) {
        this.nativeType = nativeType;
    }

    public int getIdY() {
        return idY;
    }

    public void setIdY(int idY) {
        this.idY = idY;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public void setAdCallToAction(String adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    public String getIdX() {
        return idX;
    }

    public void setIdX(String idX) {
        this.idX = idX;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getTaskRank() {
        return taskRank;
    }

    public void setTaskRank(int taskRank) {
        this.taskRank = taskRank;
    }

    public int getNeedOpenTime() {
        return needOpenTime;
    }

    public void setNeedOpenTime(int needOpenTime) {
        this.needOpenTime = needOpenTime;
    }

    @Override
    public String toString() {
        // Prints all 27 fields in declaration order, including id, quoting String values; a null
        // String shows as the text null between the quotes.
        return "TaskInfoBean{" +
                "id=" + id +
                ", bannerImgUrl='" + bannerImgUrl + '\'' +
                ", smallImgUrl='" + smallImgUrl + '\'' +
                ", backgroundImgUrl='" + backgroundImgUrl + '\'' +
                ", taskId=" + taskId +
                ", price='" + price + '\'' +
                ", type='" + type + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", appDesc='" + appDesc + '\'' +
                ", taskStep='" + taskStep + '\'' +
                ", taskDesc='" + taskDesc + '\'' +
                ", url='" + url + '\'' +
                ", openType='" + openType + '\'' +
                ", nativeType=" + nativeType +
                ", idY=" + idY +
                ", adCallToAction='" + adCallToAction + '\'' +
                ", idX='" + idX + '\'' +
                ", adType='" + adType + '\'' +
                ", source='" + source + '\'' +
                ", title='" + title + '\'' +
                ", packageStr='" + packageStr + '\'' +
                ", adsUrl='" + adsUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", body='" + body + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", taskRank=" + taskRank +
                ", needOpenTime=" + needOpenTime +
                '}';
    }
}
