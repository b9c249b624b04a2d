/*
 * Declares the Retrofit description of the app's server API, plus the addresses of web pages
 * opened in a WebView. Every method except the last three posts one body object to "api/" plus a
 * name and returns an RxJava Observable of Bean wrapping a typed payload. Retrofit builds the
 * implementation from this interface, so the path strings and generic return types are the whole
 * contract: changing a path changes the request URL, and changing a type argument changes what the
 * response is parsed into. The two upload methods send multipart bodies, and downloadFile fetches
 * any absolute URL as a stream.
 */
package com.peldavia.news.common.http;

import com.google.gson.JsonObject;
import com.peldavia.news.bean.*;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 服务端接口: 每个接口 POST "api/方法名", 请求体由 JSONNetData 构建, 返回 Bean 结构;
 * 以及 WebView 打开的页面地址
 */
public interface IHttpUrl {

    /**
     * Computed once, when the interface is first initialized, so the page constants below keep the
     * server address read at that moment. The address is joined directly to "page/" with no
     * separator added, so it must end with a slash for the page paths to be well formed.
     */
    String PAGE_URL = HttpConfig.HttpConfig.getApiServerUrl() + "page/";

    /**
     * Each page address is PAGE_URL followed by a fixed page name, for example PAGE_URL plus
     * "news"; nothing is appended per request here.
     */
    String NEWS_PAGE_URL = PAGE_URL + "news";
    String NEWS_WEB_DETAIL = PAGE_URL + "newsDetail";
    String REPORT_URL = PAGE_URL + "report";
    String complaintUrl = PAGE_URL + "complaint";
    String CUSTOMER_SERVICE_URL = PAGE_URL + "customerService";
    String USER_AGREEMENT_URL = PAGE_URL + "agreement";
    String inviteUrl = PAGE_URL + "invite";
    /**
     * INVITE_URL and inviteUrl hold the same string; CommonUtil.openPushMessage opens inviteUrl
     * for the "invite" skip type.
     */
    String INVITE_URL = inviteUrl;
    String rewardListUrl = PAGE_URL + "rewardList";
    String rewardRulesUrl = PAGE_URL + "rewardRules";
    String serverCenterUrl = PAGE_URL + "serverCenter";
    String shopUrl = PAGE_URL + "shop";
    /**
     * SHOP_URL is the same string as shopUrl.
     */
    String SHOP_URL = shopUrl;
    String messageUrl = PAGE_URL + "message";
    String EXCHANGE_RECORD_URL = PAGE_URL + "exchangeRecord";
    String TASK_CENTER_URL = PAGE_URL + "taskCenter";
    String SQUARE_DANCE_URL = PAGE_URL + "squareDance";
    String SHARE_BANNER_URL = PAGE_URL + "shareBanner";
    String recordUrl = PAGE_URL + "record";

    // ---- 会话、配置、消息 ----
    @POST("api/getTouristsData")
    Observable<Bean<LoginNewBean>> getTouristsData(@Body Object body);

    /**
     * Like every POST here, the request is sent only when the returned Observable is subscribed,
     * and each new subscription sends it again.
     */
    @POST("api/refreshUserSid")
    Observable<Bean<LoginSid>> refreshUserSid(@Body Object body);

    /**
     * Shares the LoginNewBean payload type with the tourist, login, register and password-reset
     * calls.
     */
    @POST("api/saveLoginHistory")
    Observable<Bean<LoginNewBean>> saveLoginHistory(@Body Object body);

    /**
     * getSettings, getSetting and getUTCSettings all parse into SettingBean; only the path
     * differs.
     */
    @POST("api/getSettings")
    Observable<Bean<SettingBean>> getSettings(@Body Object body);

    @POST("api/getTaskSetting")
    Observable<Bean<TaskSettingBean>> getTaskSetting(@Body Object body);

    @POST("api/shouldShowRegisterIcon")
    Observable<Bean<ShowRegisterIconBean>> shouldShowRegisterIcon(@Body Object body);

    @POST("api/allPackage")
    Observable<Bean<AllPackageBean>> allPackage(@Body Object body);

    @POST("api/userActivityTotal")
    Observable<Bean<UserActivityTotalBean>> userActivityTotal(@Body Object body);

    /**
     * statMsgOpen and msgStat post message statistics and expect only a String payload back.
     */
    @POST("api/statMsgOpen")
    Observable<Bean<String>> statMsgOpen(@Body Object body);

    @POST("api/msgStat")
    Observable<Bean<String>> msgStat(@Body Object body);

    /**
     * getMessageDetail, openMessage and openMsg all parse their payload into OpenMsgBean.
     */
    @POST("api/getMessageDetail")
    Observable<Bean<OpenMsgBean>> getMessageDetail(@Body Object body);

    @POST("api/openMessage")
    Observable<Bean<OpenMsgBean>> openMessage(@Body Object body);

    @POST("api/openMsg")
    Observable<Bean<OpenMsgBean>> openMsg(@Body Object body);

    @POST("api/getSetting")
    Observable<Bean<SettingBean>> getSetting(@Body Object body);

    @POST("api/getUTCSettings")
    Observable<Bean<SettingBean>> getUTCSettings(@Body Object body);

    @POST("api/getShopSwitch")
    Observable<Bean<ShopSwitchBean>> getShopSwitch(@Body Object body);

    @POST("api/checkNoticeUnread")
    Observable<Bean<CheckNoticeUnreadBean>> checkNoticeUnread(@Body Object body);

    @POST("api/uploadDeviceToken")
    Observable<Bean<String>> uploadDeviceToken(@Body Object body);

    @POST("api/checkUpgrade")
    Observable<Bean<UpgradeBean>> checkUpgrade(@Body Object body);

    /**
     * The payload is a JSON array read into a List of BeginnerTaskBean.
     */
    @POST("api/getBeginnerTasks")
    Observable<Bean<List<BeginnerTaskBean>>> getBeginnerTasks(@Body Object body);

    @POST("api/getCustomerService")
    Observable<Bean<CustomerServiceBean>> getCustomerService(@Body Object body);

    // ---- 频道、列表 ----
    @POST("api/getNewsTypes")
    Observable<Bean<List<NewsTypeBean>>> getNewsTypes(@Body Object body);

    /**
     * Returns the same NewsTypeBean list type as getNewsTypes.
     */
    @POST("api/getCatalogList")
    Observable<Bean<List<NewsTypeBean>>> getCatalogList(@Body Object body);

    /**
     * getNewsList, getTopNewsList and getSmallVideoList all return lists of NewsListBean, the
     * entity whose rows DaoSession's NewsListBeanDao stores.
     */
    @POST("api/getNewsList")
    Observable<Bean<List<NewsListBean>>> getNewsList(@Body Object body);

    @POST("api/getTopNewsList")
    Observable<Bean<List<NewsListBean>>> getTopNewsList(@Body Object body);

    @POST("api/getSmallVideoList")
    Observable<Bean<List<NewsListBean>>> getSmallVideoList(@Body Object body);

    /**
     * getListByCatalog, submitListByCatalog and getHotList share the ListByCatalogBean payload.
     */
    @POST("api/getListByCatalog")
    Observable<Bean<ListByCatalogBean>> getListByCatalog(@Body Object body);

    @POST("api/submitListByCatalog")
    Observable<Bean<ListByCatalogBean>> submitListByCatalog(@Body Object body);

    @POST("api/getHotList")
    Observable<Bean<ListByCatalogBean>> getHotList(@Body Object body);

    @POST("api/getNoParamData")
    Observable<Bean<List<ReasonListBean>>> getNoParamData(@Body Object body);

    @POST("api/getScreenReasons")
    Observable<Bean<List<ReasonBean>>> getScreenReasons(@Body Object body);

    /**
     * Bean<Object> leaves the payload untyped, so callers must inspect its shape themselves; the
     * same holds for every Bean<Object> method below.
     */
    @POST("api/submitData")
    Observable<Bean<Object>> submitData(@Body Object body);

    @POST("api/screenNews")
    Observable<Bean<String>> screenNews(@Body Object body);

    @POST("api/clearPreload")
    Observable<Bean<String>> clearPreload(@Body Object body);

    @POST("api/reportReadingTime")
    Observable<Bean<VideoRewardBean>> reportReadingTime(@Body Object body);

    /**
     * likeOrDislike and the vote and like calls further down return an Integer payload.
     */
    @POST("api/likeOrDislike")
    Observable<Bean<Integer>> likeOrDislike(@Body Object body);

    /**
     * A JsonObject payload keeps the raw JSON tree, so callers read its fields by name.
     */
    @POST("api/reportNewsRead")
    Observable<Bean<JsonObject>> reportNewsRead(@Body Object body);

    @POST("api/submitMap")
    Observable<Bean<Object>> submitMap(@Body Object body);

    @POST("api/submitString")
    Observable<Bean<String>> submitString(@Body Object body);

    @POST("api/getStringData")
    Observable<Bean<String>> getStringData(@Body Object body);

    @POST("api/getStringInfo")
    Observable<Bean<String>> getStringInfo(@Body Object body);

    /**
     * Selected and not-selected catalogs both come back as CatalogTypeBean lists; updateCatalog
     * posts the change.
     */
    @POST("api/getSelectedCatalogs")
    Observable<Bean<List<CatalogTypeBean>>> getSelectedCatalogs(@Body Object body);

    @POST("api/getNotSelectedCatalogs")
    Observable<Bean<List<CatalogTypeBean>>> getNotSelectedCatalogs(@Body Object body);

    @POST("api/updateCatalog")
    Observable<Bean<Object>> updateCatalog(@Body Object body);

    @POST("api/uploadAge")
    Observable<Bean<Object>> uploadAge(@Body Object body);

    // ---- 奖励、视频、任务 ----
    @POST("api/getVideoReward")
    Observable<Bean<VideoRewardBean>> getVideoReward(@Body Object body);

    /**
     * getAppConfig below parses into the same VideoRewardTimeBean as this call.
     */
    @POST("api/getVideoRewardTime")
    Observable<Bean<VideoRewardTimeBean>> getVideoRewardTime(@Body Object body);

    @POST("api/getAppConfig")
    Observable<Bean<VideoRewardTimeBean>> getAppConfig(@Body Object body);

    /**
     * reportWatchTime, submitWatchTime, verifyVideoReward, reportReadingTime and reportParams all
     * answer with VideoRewardBean.
     */
    @POST("api/reportWatchTime")
    Observable<Bean<VideoRewardBean>> reportWatchTime(@Body Object body);

    @POST("api/getNotices")
    Observable<Bean<Object>> getNotices(@Body Object body);

    @POST("api/reportVideoStart")
    Observable<Bean<String>> reportVideoStart(@Body Object body);

    @POST("api/reportVideoPlayState")
    Observable<Bean<String>> reportVideoPlayState(@Body Object body);

    @POST("api/reportVideoState")
    Observable<Bean<String>> reportVideoState(@Body Object body);

    @POST("api/submitWatchTime")
    Observable<Bean<VideoRewardBean>> submitWatchTime(@Body Object body);

    @POST("api/verifyVideoReward")
    Observable<Bean<VideoRewardBean>> verifyVideoReward(@Body Object body);

    /**
     * claimWebReward and getRewardCount share the RewardCount payload.
     */
    @POST("api/claimWebReward")
    Observable<Bean<RewardCount>> claimWebReward(@Body Object body);

    @POST("api/getRewardCount")
    Observable<Bean<RewardCount>> getRewardCount(@Body Object body);

    @POST("api/submitSdkAd")
    Observable<Bean<String>> submitSdkAd(@Body Object body);

    @POST("api/verifyGooglePay")
    Observable<Bean<VerifyStateBean>> verifyGooglePay(@Body Object body);

    @POST("api/getCash")
    Observable<Bean<CashBean>> getCash(@Body Object body);

    /**
     * openApp and openAppTask share the OpenAppBean payload.
     */
    @POST("api/openApp")
    Observable<Bean<OpenAppBean>> openApp(@Body Object body);

    @POST("api/openAppTask")
    Observable<Bean<OpenAppBean>> openAppTask(@Body Object body);

    /**
     * getCashDetail and getBaiduTaskDetail each return a single TaskListBean, the entity stored by
     * DaoSession's TaskListBeanDao.
     */
    @POST("api/getCashDetail")
    Observable<Bean<TaskListBean>> getCashDetail(@Body Object body);

    @POST("api/getBaiduTaskDetail")
    Observable<Bean<TaskListBean>> getBaiduTaskDetail(@Body Object body);

    @POST("api/addAppPackages")
    Observable<Bean<Object>> addAppPackages(@Body Object body);

    @POST("api/sendVideoSpendTime")
    Observable<Bean<String>> sendVideoSpendTime(@Body Object body);

    @POST("api/getFindActivityList")
    Observable<Bean<ActivityListBean>> getFindActivityList(@Body Object body);

    @POST("api/getLuckyBoxTime")
    Observable<Bean<LuckyBoxTimeBean>> getLuckyBoxTime(@Body Object body);

    @POST("api/getLuckyBoxReward")
    Observable<Bean<BoxTimeReward>> getLuckyBoxReward(@Body Object body);

    // ---- 详情、评论、收藏、举报 ----
    @POST("api/reportTrace")
    Observable<Bean<NewsDetailBean>> reportTrace(@Body Object body);

    /**
     * reportTrace, getVideoDetail, getNovelDetail and getCommentSummary all parse into
     * NewsDetailBean.
     */
    @POST("api/getVideoDetail")
    Observable<Bean<NewsDetailBean>> getVideoDetail(@Body Object body);

    @POST("api/getNovelDetail")
    Observable<Bean<NewsDetailBean>> getNovelDetail(@Body Object body);

    @POST("api/getCommentSummary")
    Observable<Bean<NewsDetailBean>> getCommentSummary(@Body Object body);

    /**
     * This payload is parsed as a list of DetailCommentBean, not as NewsDetailBean.
     */
    @POST("api/getNewsDetail")
    Observable<Bean<List<DetailCommentBean>>> getNewsDetail(@Body Object body);

    @POST("api/getNewsInfo")
    Observable<Bean<List<NewsListBean>>> getNewsInfo(@Body Object body);

    @POST("api/getRecommendVideos")
    Observable<Bean<List<NewsListBean>>> getRecommendVideos(@Body Object body);

    @POST("api/getRecommendList")
    Observable<Bean<List<NewsListBean>>> getRecommendList(@Body Object body);

    @POST("api/getNovelRecoList")
    Observable<Bean<List<NewsListBean>>> getNovelRecoList(@Body Object body);

    /**
     * getCommentList, getCommentPage, getReplies and getNewsComments share the DetailCommentBean
     * list type.
     */
    @POST("api/getCommentList")
    Observable<Bean<List<DetailCommentBean>>> getCommentList(@Body Object body);

    @POST("api/getCommentPage")
    Observable<Bean<List<DetailCommentBean>>> getCommentPage(@Body Object body);

    @POST("api/getReplies")
    Observable<Bean<List<DetailCommentBean>>> getReplies(@Body Object body);

    @POST("api/getNewsComments")
    Observable<Bean<List<DetailCommentBean>>> getNewsComments(@Body Object body);

    /**
     * getCommentDetail, submitComment and postComment each return a single DetailCommentBean.
     */
    @POST("api/getCommentDetail")
    Observable<Bean<DetailCommentBean>> getCommentDetail(@Body Object body);

    @POST("api/submitComment")
    Observable<Bean<DetailCommentBean>> submitComment(@Body Object body);

    @POST("api/postComment")
    Observable<Bean<DetailCommentBean>> postComment(@Body Object body);

    @POST("api/likeComment")
    Observable<Bean<Object>> likeComment(@Body Object body);

    @POST("api/deleteComments")
    Observable<Bean<Object>> deleteComments(@Body Object body);

    @POST("api/getTypedList")
    Observable<Bean<Integer>> getTypedList(@Body Object body);

    @POST("api/voteNews")
    Observable<Bean<Integer>> voteNews(@Body Object body);

    @POST("api/clickLike")
    Observable<Bean<Integer>> clickLike(@Body Object body);

    @POST("api/postLike")
    Observable<Bean<Integer>> postLike(@Body Object body);

    @POST("api/likeNews")
    Observable<Bean<Integer>> likeNews(@Body Object body);

    @POST("api/getCountByType")
    Observable<Bean<Integer>> getCountByType(@Body Object body);

    /**
     * The collection calls cancelCollection, setStoreState, collectNews, storeNews, postCollect
     * and deleteCollect all expect a String payload.
     */
    @POST("api/cancelCollection")
    Observable<Bean<String>> cancelCollection(@Body Object body);

    @POST("api/setStoreState")
    Observable<Bean<String>> setStoreState(@Body Object body);

    @POST("api/collectNews")
    Observable<Bean<String>> collectNews(@Body Object body);

    @POST("api/storeNews")
    Observable<Bean<String>> storeNews(@Body Object body);

    @POST("api/postCollect")
    Observable<Bean<String>> postCollect(@Body Object body);

    /**
     * getCollectList and pagedList return NewsListBean lists.
     */
    @POST("api/getCollectList")
    Observable<Bean<List<NewsListBean>>> getCollectList(@Body Object body);

    @POST("api/pagedList")
    Observable<Bean<List<NewsListBean>>> pagedList(@Body Object body);

    @POST("api/deleteCollect")
    Observable<Bean<String>> deleteCollect(@Body Object body);

    @POST("api/newsByIdList")
    Observable<Bean<String>> newsByIdList(@Body Object body);

    @POST("api/queryByMap")
    Observable<Bean<Object>> queryByMap(@Body Object body);

    @POST("api/newsShare")
    Observable<Bean<Object>> newsShare(@Body Object body);

    @POST("api/reportParams")
    Observable<Bean<VideoRewardBean>> reportParams(@Body Object body);

    /**
     * recordNews and the four report-check calls after it return the raw JsonObject tree.
     */
    @POST("api/recordNews")
    Observable<Bean<JsonObject>> recordNews(@Body Object body);

    @POST("api/checkNewsReport")
    Observable<Bean<JsonObject>> checkNewsReport(@Body Object body);

    @POST("api/getReportState")
    Observable<Bean<JsonObject>> getReportState(@Body Object body);

    @POST("api/checkReport")
    Observable<Bean<JsonObject>> checkReport(@Body Object body);

    @POST("api/checkReportState")
    Observable<Bean<JsonObject>> checkReportState(@Body Object body);

    @POST("api/beautyDetail")
    Observable<Bean<AtlasBean>> beautyDetail(@Body Object body);

    /**
     * Payment flow types: payChannelList returns a PayChannel list, orderPay an OrderPayBean and
     * payQuery a String.
     */
    @POST("api/payChannelList")
    Observable<Bean<List<PayChannel>>> payChannelList(@Body Object body);

    @POST("api/orderPay")
    Observable<Bean<OrderPayBean>> orderPay(@Body Object body);

    @POST("api/payQuery")
    Observable<Bean<String>> payQuery(@Body Object body);

    @POST("api/checkGooglePay")
    Observable<Bean<Object>> checkGooglePay(@Body Object body);

    @POST("api/readRecord")
    Observable<Bean<Object>> readRecord(@Body Object body);

    @POST("api/ladder")
    Observable<Bean<Object>> ladder(@Body Object body);

    // ---- 用户、登录、实名 ----
    @POST("api/getUserInfo")
    Observable<Bean<UserInfoBean>> getUserInfo(@Body Object body);

    @POST("api/verifyIdCard")
    Observable<Bean<Object>> verifyIdCard(@Body Object body);

    /**
     * The phone, third-party and Facebook registration and login variants return LoginNewBean;
     * loginWithFacebook alone returns an untyped payload.
     */
    @POST("api/login")
    Observable<Bean<LoginNewBean>> login(@Body Object body);

    @POST("api/logout")
    Observable<Bean<String>> logout(@Body Object body);

    @POST("api/sendSMSCode")
    Observable<Bean<String>> sendSMSCode(@Body Object body);

    @POST("api/getSmsCode")
    Observable<Bean<String>> getSmsCode(@Body Object body);

    @POST("api/bindPhone")
    Observable<Bean<String>> bindPhone(@Body Object body);

    @POST("api/submitInviteCode")
    Observable<Bean<String>> submitInviteCode(@Body Object body);

    @POST("api/setPersonInfo")
    Observable<Bean<String>> setPersonInfo(@Body Object body);

    @POST("api/updateUserInfo")
    Observable<Bean<String>> updateUserInfo(@Body Object body);

    @POST("api/register")
    Observable<Bean<LoginNewBean>> register(@Body Object body);

    @POST("api/regByPhone")
    Observable<Bean<LoginNewBean>> regByPhone(@Body Object body);

    @POST("api/phoneLogin")
    Observable<Bean<LoginNewBean>> phoneLogin(@Body Object body);

    @POST("api/loginByPhone")
    Observable<Bean<LoginNewBean>> loginByPhone(@Body Object body);

    @POST("api/thirdPartyLogin")
    Observable<Bean<LoginNewBean>> thirdPartyLogin(@Body Object body);

    @POST("api/loginByThirdParty")
    Observable<Bean<LoginNewBean>> loginByThirdParty(@Body Object body);

    @POST("api/registerByFacebook")
    Observable<Bean<LoginNewBean>> registerByFacebook(@Body Object body);

    @POST("api/loginWithFacebook")
    Observable<Bean<Object>> loginWithFacebook(@Body Object body);

    @POST("api/forgetPassword")
    Observable<Bean<LoginNewBean>> forgetPassword(@Body Object body);

    @POST("api/resetPasswd")
    Observable<Bean<LoginNewBean>> resetPasswd(@Body Object body);

    @POST("api/updatePassword")
    Observable<Bean<String>> updatePassword(@Body Object body);

    @POST("api/modifyPasswd")
    Observable<Bean<String>> modifyPasswd(@Body Object body);

    /**
     * userBalance and getUserBalance share UserBalanceBean.
     */
    @POST("api/userBalance")
    Observable<Bean<UserBalanceBean>> userBalance(@Body Object body);

    @POST("api/getUserBalance")
    Observable<Bean<UserBalanceBean>> getUserBalance(@Body Object body);

    /**
     * The five record calls from here on all parse into a CashRecords list.
     */
    @POST("api/cashRecords")
    Observable<Bean<List<CashRecords>>> cashRecords(@Body Object body);

    @POST("api/inviteCashByDate")
    Observable<Bean<List<CashRecords>>> inviteCashByDate(@Body Object body);

    @POST("api/inviteCashByDatePage")
    Observable<Bean<List<CashRecords>>> inviteCashByDatePage(@Body Object body);

    @POST("api/getBalanceRecords")
    Observable<Bean<List<CashRecords>>> getBalanceRecords(@Body Object body);

    @POST("api/getStockRecords")
    Observable<Bean<List<CashRecords>>> getStockRecords(@Body Object body);

    // ---- 话费、提现、兑换 ----
    @POST("api/loadPhoneCards")
    Observable<Bean<PulsaBean>> loadPhoneCards(@Body Object body);

    /**
     * Shares the PulsaBean payload with loadPhoneCards.
     */
    @POST("api/getPhoneCardList")
    Observable<Bean<PulsaBean>> getPhoneCardList(@Body Object body);

    @POST("api/exchangePhoneCard")
    Observable<Bean<String>> exchangePhoneCard(@Body Object body);

    @POST("api/getWithdrawPriceList")
    Observable<Bean<WithdrawPriceListBean>> getWithdrawPriceList(@Body Object body);

    /**
     * commitWithdraw returns the raw JsonObject, while withdrawCash below returns only a String.
     */
    @POST("api/commitWithdraw")
    Observable<Bean<JsonObject>> commitWithdraw(@Body Object body);

    @POST("api/withdrawCash")
    Observable<Bean<String>> withdrawCash(@Body Object body);

    @POST("api/bindAlipayAccount")
    Observable<Bean<Object>> bindAlipayAccount(@Body Object body);

    /**
     * Returns the saved bank account as BankAccountInfo.
     */
    @POST("api/getLastBankAccount")
    Observable<Bean<BankAccountInfo>> getLastBankAccount(@Body Object body);

    @POST("api/bindWithdrawWeixin")
    Observable<Bean<String>> bindWithdrawWeixin(@Body Object body);

    @POST("api/bindWithdrawWechat")
    Observable<Bean<String>> bindWithdrawWechat(@Body Object body);

    /**
     * getCouponList returns CouponBean; exchangeCoupon returns a String.
     */
    @POST("api/getCouponList")
    Observable<Bean<CouponBean>> getCouponList(@Body Object body);

    @POST("api/exchangeCoupon")
    Observable<Bean<String>> exchangeCoupon(@Body Object body);

    // ---- 文件 ----
    @Multipart
    @POST("api/uploadFile")
    Call<ResponseBody> uploadFile(@Part("newssaku") RequestBody description, @Part MultipartBody.Part file);

    /**
     * Same multipart upload as uploadFile, but adapted to an Observable with a typed UploadBean
     * payload; uploadFile instead returns a Retrofit Call whose raw ResponseBody the caller must
     * read and close. The part named "newssaku" carries the description body, and the second part
     * carries the file with its own headers.
     */
    @Multipart
    @POST("api/uploadFileObservable")
    Observable<Bean<UploadBean>> uploadFileObservable(@Part("newssaku") RequestBody description, @Part MultipartBody.Part file);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
