/*
 * Models one entry in a news list, with fields that cover articles, videos, ad slots and task
 * cards, plus the state kept for the entry in a local database and on screen. Five constructors
 * and three setChageData overloads each fill a different subset of fields, and layoutType is the
 * one field that all five constructors set. Any field the chosen constructor or overload does not
 * touch keeps its Java default or its earlier value. The rest is plain getters and setters, with
 * toString listing most fields for logging.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

public class NewsListBean implements Serializable {
    //广告状态
    private String adsType;
    //删除状态
    private String deleteFlag;
    //分享链接
    private String shareLink;
    //详情链接
    private String detailLink;


    /**
     * isTop, layoutType and isSelected are initialised to the values Java would give them anyway;
     * these initialisers run before any constructor body, so a constructor's layoutType argument
     * always overwrites the 0.
     */
    private boolean isTop = false;
    //是否添加admob原生广告
    private boolean isAddAdmob;

    private int layoutType = 0;

    /**
     * isSelected, like editing further down, is set by no constructor and changes only through its
     * setter.
     */
    private boolean isSelected = false;
    /**
     * newsId is set by four of the five constructors; the (int, String) constructor leaves it at
     * 0.
     */
    private int newsId;
    /**
     * adType is separate from adsType above: the constructors and setChageData write adType, while
     * adsType changes only through setAdsType.
     */
    private String adType;
    //facebook广告
    private String fbAdTitle;
    private String fbAdSocialContext;
    private String fbAdBody;
    private String fbAdCallToAction;
    /**
     * openType is set by every constructor except the two short ones that take only two arguments.
     */
    private String openType;
    private String bannerImgUrl;
    private String backgroundImgUrl;
    private String title;
    private String smallImgUrl;
    private String price;
    private String appPackage;
    private int taskId;
    private String taskDesc;
    private String reward;
    private String taskUrl;
    private String openInWebview;
    private String showInstallTag;
    private String starRating;

    /**
     * Builds an entry from an id and a layout only, and every other field, adType included, stays
     * null, 0 or false. The argument order differs from the (int, String) constructor below: new
     * NewsListBean(5, 3) gives newsId 5 and layoutType 3.
     */
    public NewsListBean(int newsId, int layoutType) {
        this.newsId = newsId;
        this.layoutType = layoutType;
    }

    /**
     * Here the first int is the layout, not the id: new NewsListBean(5, "x") gives layoutType 5
     * and adType "x", and leaves newsId at 0. Which overload runs depends only on whether the
     * second argument is an int or a String.
     */
    public NewsListBean(int layoutType, String adType) {
        this.layoutType = layoutType;
        this.adType = adType;
    }

    //facebook广告
    public NewsListBean(String fbAdTitle, String fbAdSocialContext, String fbAdBody, String fbAdCallToAction, int layoutType, String openType, int newsId, String adType) {
        // Fills the four fbAd text fields plus layout, open type, id and ad type; the other ad and
        // task fields, such as title and bannerImgUrl, stay null.
        this.fbAdTitle = fbAdTitle;
        this.fbAdSocialContext = fbAdSocialContext;
        this.fbAdBody = fbAdBody;
        this.fbAdCallToAction = fbAdCallToAction;
        this.layoutType = layoutType;
        this.openType = openType;
        this.newsId = newsId;
        this.adType = adType;
    }

    public NewsListBean(String backgroundImgUrl, String bannerImgUrl, String smallImgUrl, String openType,
                        String price, String title, int layoutType, String appPackage, int taskId,
                        String reward, String taskUrl, String openInWebview, String taskDesc, String showInstallTag, String starRating,
                        int newsId, String adType) {
        // The parameters start with backgroundImgUrl and then bannerImgUrl, and fifteen of the
        // seventeen are Strings, mostly side by side, so a caller that swaps two of them still
        // compiles but fills the wrong fields. The assignments run in a different order from the
        // parameters, which has no effect because each one writes a separate field.
        this.bannerImgUrl = bannerImgUrl;
        this.backgroundImgUrl = backgroundImgUrl;
        this.openType = openType;
        this.title = title;
        this.layoutType = layoutType;
        this.smallImgUrl = smallImgUrl;
        this.price = price;

        this.appPackage = appPackage;
        this.taskId = taskId;
        this.taskDesc = taskDesc;
        this.reward = reward;
        this.taskUrl = taskUrl;

        this.openInWebview = openInWebview;
        this.showInstallTag = showInstallTag;
        this.starRating = starRating;
        this.newsId = newsId;
        this.adType = adType;
    }

    public String getAdsType() {
        return adsType;
    }

    public void setAdsType(String adsType) {
        this.adsType = adsType;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    public boolean isAddAdmob() {
        return isAddAdmob;
    }

    public void setAddAdmob(boolean addAdmob) {
        isAddAdmob = addAdmob;
    }

    /**
     * 置顶
     */
    public boolean isTop() {
        return isTop;
    }

    /**
     * 置顶
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * Reuses an existing entry for an ad slot by overwriting only layoutType and adType; newsId,
     * title and every other field keep what they held before, so earlier article data stays on the
     * object.
     */
    public void setChageData(int layoutType, String adType) {
        this.layoutType = layoutType;
        this.adType = adType;
    }

    public void setChageData(String backgroundImgUrl, String bannerImgUrl, String smallImgUrl, String openType,
                             String price, String title, int layoutType, String appPackage, int taskId,
                             String reward, String taskUrl, String openInWebview, String taskDesc,
                             String showInstallTag, String starRating, int newsId, String adType) {
        // Writes the same seventeen fields as the long constructor and takes its parameters in the
        // same order. When one of the two changes, the other has to change with it, or the two
        // ways of building an ad or task entry will fill fields differently. The fbAd fields and
        // the article fields keep their previous values.
        this.bannerImgUrl = bannerImgUrl;
        this.backgroundImgUrl = backgroundImgUrl;
        this.openType = openType;
        this.title = title;
        this.layoutType = layoutType;
        this.smallImgUrl = smallImgUrl;
        this.price = price;

        this.appPackage = appPackage;
        this.taskId = taskId;
        this.taskDesc = taskDesc;
        this.reward = reward;
        this.taskUrl = taskUrl;

        this.openInWebview = openInWebview;
        this.showInstallTag = showInstallTag;
        this.starRating = starRating;
        this.newsId = newsId;
        this.adType = adType;
    }

    /**
     * Takes newsId first and layoutType second, the reverse of the (int, String) overload:
     * setChageData(7, 2) sets newsId 7 and layoutType 2 and leaves adType as it was.
     */
    public void setChageData(int newsId, int layoutType) {
        this.newsId = newsId;
        this.layoutType = layoutType;
    }


    /**
     * These three fields are declared among the methods but behave like any other field;
     * gifImageList's getter sits here while its setter is further down, next to setImageList.
     */
    private long publishedAt;
    private List<ImageListBean> gifImageList;
    private String clickLikeOrDislike;

    public List<ImageListBean> getGifImageList() {
        return gifImageList;
    }
    public String getClickLikeOrDislike() {
        return clickLikeOrDislike;
    }

    public void setClickLikeOrDislike(String clickLikeOrDislike) {
        this.clickLikeOrDislike = clickLikeOrDislike;
    }

    private String activityUrl;
    private String actionDesc;
    private String appDesc;

    /**
     * weight, taskRank and needOpenTime are plain ints with no range check, read 0 when never set,
     * and are filled by none of the constructors.
     */
    private int weight;
    private int taskRank;
    private int needOpenTime;


    private String operateDesc;

    //视频url
    private String videoUrl;
    private String resource;
    /**
     * videoUrl, videoRule and videoLength are filled only by the database constructor and their
     * setters; the ad and task constructors leave them null or 0.
     */
    private String videoRule;
    private int videoLength;
    private int commentNum;
    private String content;
    private String createdAt;
    private int shareNum;
    /**
     * viewCount and the flags isLookAgain, longPhoto and needPay are Strings, so callers compare
     * them as text rather than as numbers or booleans; this class gives them no fixed set of
     * values.
     */
    private String viewCount;
    private String isLookAgain;
    private String longPhoto;
    private String type;
    private String needPay;
    private List<ImageListBean> imageList;
    private String traceType;
    private String traceId;
    /**
     * createdAtDate is a long kept beside the String createdAt and the long publishedAt; the three
     * are set independently and nothing converts one into another.
     */
    private long createdAtDate;

    //gif图片链接数组
    private List<String> gifPhotoList;
    //文章图片链接数组 |或者图集的图片数组
    private List<String> photoList;
    /**
     * shareUrl, detailUrl, shareLink and detailLink are four separate fields; the database
     * constructor writes all four and the other constructors write none.
     */
    private String shareUrl;
    private int likeNum;
    private int dislikeNum;
    private String detailUrl;
    private String taskStep;
    private String taskStepDesc;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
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

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * photoList and gifPhotoList are lists of String while imageList and gifImageList hold
     * ImageListBean; the getters return the stored lists themselves, so changes a caller makes to
     * them land in this bean.
     */
    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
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

    public String getTaskStepDesc() {
        return taskStepDesc;
    }

    public void setTaskStepDesc(String taskStepDesc) {
        this.taskStepDesc = taskStepDesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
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

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getOpenInWebview() {
        return openInWebview;
    }

    public void setOpenInWebview(String openInWebview) {
        this.openInWebview = openInWebview;
    }

    //======facebook广告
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


    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getDislikeNum() {
        return dislikeNum;
    }

    public void setDislikeNum(int dislikeNum) {
        this.dislikeNum = dislikeNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public List<String> getGifPhotoList() {
        return gifPhotoList;
    }

    public void setGifPhotoList(List<String> gifPhotoList) {
        this.gifPhotoList = gifPhotoList;
    }

    public String getLongPhoto() {
        return longPhoto;
    }

    public void setLongPhoto(String longPhoto) {
        this.longPhoto = longPhoto;
    }

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public String getIsLookAgain() {
        return isLookAgain;
    }

    public void setIsLookAgain(String isLookAgain) {
        this.isLookAgain = isLookAgain;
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

    public String getVideoRule() {
        return videoRule;
    }

    public void setVideoRule(String videoRule) {
        this.videoRule = videoRule;
    }

    /**
     * The setter for gifImageList sits here, away from its getter; like the other list setters, it
     * keeps the caller's reference.
     */
    public void setGifImageList(List<ImageListBean> gifImageList) {
        this.gifImageList = gifImageList;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public long getCreatedAtDate() {
        return createdAtDate;
    }

    public void setCreatedAtDate(long createdAtDate) {
        this.createdAtDate = createdAtDate;
    }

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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Prints most fields for logging, printing the lists through their own toString. dbId,
     * catalogId, isTop, isSelected, publishedAt, adsType, deleteFlag, storeStateStr, readUserNum,
     * editing, lastReadNews and showReadRewardTag are left out, so a newly added field appears
     * here only if it is also added to this chain.
     */
    @Override
    public String toString() {
        return "NewsListBean{" +
                "layoutType=" + layoutType +
                ", commentNum=" + commentNum +
                ", content='" + content + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", newsId=" + newsId +
                ", openType='" + openType + '\'' +
                ", photoList=" + photoList +
                ", gifPhotoList=" + gifPhotoList +
                ", resource='" + resource + '\'' +
                ", taskUrl='" + taskUrl + '\'' +
                ", title='" + title + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", detailLink='" + detailLink + '\'' +
                ", likeNum=" + likeNum +
                ", dislikeNum=" + dislikeNum +
                ", shareNum=" + shareNum +
                ", clickLikeOrDislike='" + clickLikeOrDislike + '\'' +
                ", needPay='" + needPay + '\'' +
                ", isLookAgain='" + isLookAgain + '\'' +
                ", longPhoto='" + longPhoto + '\'' +
                ", gifImageList=" + gifImageList +
                ", imageList=" + imageList +
                ", appDesc='" + appDesc + '\'' +
                ", backgroundImgUrl='" + backgroundImgUrl + '\'' +
                ", bannerImgUrl='" + bannerImgUrl + '\'' +
                ", price='" + price + '\'' +
                ", smallImgUrl='" + smallImgUrl + '\'' +
                ", taskDesc='" + taskDesc + '\'' +
                ", taskId=" + taskId +
                ", taskStep='" + taskStep + '\'' +
                ", taskStepDesc='" + taskStepDesc + '\'' +
                ", type='" + type + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", operateDesc='" + operateDesc + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", actionDesc='" + actionDesc + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                ", reward='" + reward + '\'' +
                ", weight=" + weight +
                ", openInWebview='" + openInWebview + '\'' +
                ", showInstallTag='" + showInstallTag + '\'' +
                ", starRating='" + starRating + '\'' +
                ", adType='" + adType + '\'' +
                ", taskRank=" + taskRank +
                ", needOpenTime=" + needOpenTime +
                ", fbAdTitle='" + fbAdTitle + '\'' +
                ", fbAdSocialContext='" + fbAdSocialContext + '\'' +
                ", fbAdBody='" + fbAdBody + '\'' +
                ", fbAdCallToAction='" + fbAdCallToAction + '\'' +
                ", videoLength=" + videoLength +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoRule='" + videoRule + '\'' +
                ", isAddAdmob=" + isAddAdmob +
                ", createdAtDate=" + createdAtDate +
                ", traceType='" + traceType + '\'' +
                ", traceId='" + traceId + '\'' +
                '}';
    }

    // 本地数据库主键
    private Long dbId;
    // 所属频道
    private int catalogId;
    // 收藏状态："Y" 已收藏
    private String storeStateStr;
    /**
     * readUserNum is filled by the database constructor, whereas editing, lastReadNews and
     * showReadRewardTag below are set by no constructor and start false.
     */
    private int readUserNum;
    // 收藏列表编辑状态
    private boolean editing;
    // 上次读到这里
    private boolean lastReadNews;
    private boolean showReadRewardTag;

    /**
     * 数据库读出时使用（NewsListBeanDao.readEntity），参数顺序与表的列顺序一致
     */
    public NewsListBean(Long dbId, int catalogId, boolean isTop, int layoutType, String storeStateStr,
                        int commentNum, String content, String createdAt, int newsId, String openType,
                        List<String> photoList, List<String> gifPhotoList, String resource, String taskUrl,
                        String title, String shareUrl, String detailUrl, String shareLink, String detailLink,
                        int likeNum, int dislikeNum, int shareNum, String clickLikeOrDislike, String needPay,
                        String isLookAgain, String longPhoto, List<ImageListBean> gifImageList,
                        List<ImageListBean> imageList, long publishedAt, int readUserNum, int videoLength,
                        String videoUrl, String videoRule, long createdAtDate, String traceType, String traceId) {
        // Each parameter is copied straight into its field, with no null check and no copy of the
        // lists. dbId is a boxed Long and so may be null, unlike the int and long columns. Fields
        // outside this list keep their defaults on an entry read back this way. These include
        // adType, the fbAd texts, task fields such as taskId and reward, isSelected, editing,
        // lastReadNews and showReadRewardTag.
        this.dbId = dbId;
        this.catalogId = catalogId;
        this.isTop = isTop;
        this.layoutType = layoutType;
        this.storeStateStr = storeStateStr;
        this.commentNum = commentNum;
        this.content = content;
        this.createdAt = createdAt;
        this.newsId = newsId;
        this.openType = openType;
        this.photoList = photoList;
        this.gifPhotoList = gifPhotoList;
        this.resource = resource;
        this.taskUrl = taskUrl;
        this.title = title;
        this.shareUrl = shareUrl;
        this.detailUrl = detailUrl;
        this.shareLink = shareLink;
        this.detailLink = detailLink;
        this.likeNum = likeNum;
        this.dislikeNum = dislikeNum;
        this.shareNum = shareNum;
        this.clickLikeOrDislike = clickLikeOrDislike;
        this.needPay = needPay;
        this.isLookAgain = isLookAgain;
        this.longPhoto = longPhoto;
        this.gifImageList = gifImageList;
        this.imageList = imageList;
        this.publishedAt = publishedAt;
        this.readUserNum = readUserNum;
        this.videoLength = videoLength;
        this.videoUrl = videoUrl;
        this.videoRule = videoRule;
        this.createdAtDate = createdAtDate;
        this.traceType = traceType;
        this.traceId = traceId;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * isTop has two accessor pairs, isTop()/setTop() and getIsTop()/setIsTop(); both read and
     * write the same field, so either pair may be used and they never disagree.
     */
    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * Any value, null included, is returned unchanged; the class does not check the text against a
     * fixed set.
     */
    public String getStoreStateStr() {
        return storeStateStr;
    }

    public void setStoreStateStr(String storeStateStr) {
        this.storeStateStr = storeStateStr;
    }

    public int getReadUserNum() {
        return readUserNum;
    }

    public void setReadUserNum(int readUserNum) {
        this.readUserNum = readUserNum;
    }

    /**
     * editing is plain view state: no constructor sets it, and toString omits it.
     */
    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * lastReadNews, like editing, starts false from every constructor and changes only through its
     * setter.
     */
    public boolean isLastReadNews() {
        return lastReadNews;
    }

    public void setLastReadNews(boolean lastReadNews) {
        this.lastReadNews = lastReadNews;
    }

    public boolean isShowReadRewardTag() {
        return showReadRewardTag;
    }

    public void setShowReadRewardTag(boolean showReadRewardTag) {
        this.showReadRewardTag = showReadRewardTag;
    }
}
