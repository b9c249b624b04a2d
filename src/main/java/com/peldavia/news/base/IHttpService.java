package com.peldavia.news.base;

import com.google.gson.JsonObject;
import com.peldavia.news.bean.Bean;
import com.peldavia.news.bean.CustomerDataLinkBean;
import com.peldavia.news.bean.LoginNewBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface IHttpService {
    String HOST_URL = "http://203.0.113.10/";
    // 域名
    String HOST_URL_BASE = "http://news.example/";
    /**
     * 文章详情
     */
    String URL_ArticleDetail = HOST_URL_BASE+"EssayDetails";
    /**
     *   直播
     */
    String URL_TeacherLive=HOST_URL_BASE+"Barrage";

    int TYPE_COMMON = 0;//通用类型

    //登录相关
    int TYPE_LOGIN_NORMAL = TYPE_COMMON;

    //手机登录
    int TYPE_LOGIN_PHONE = 1;

    //token登录
    int TYPE_LOGIN_TOKEN = 2;

    //注册验证码
    int TYPE_REGISTER_CAPTCHA = 3;

    //注册
    int TYPE_REGISTER = 4;

    //登录验证码
    int TYPE_LOGIN_CAPTCHA = 5;

    //密码登录
    int TYPE_LOGIN_BY_PW = 6;

    //储存deviceToken到服务器
    int TYPE_LOGIN_SAVE_DEVICE_TOKEN = 7;

    //保存微信到服务器
    int TYPE_LOGIN_WX_ENTRY = 8;

    //用户获取当前金币积分
    int TYPE_MINE_ACCOUNT_GOLD_INTEGRAL = 9;

    //用户获取金币详细列表
    int TYPE_MINE_ACCOUNT_GOLD_DETAILS = 10;

    //用户获取积分详细列表
    int TYPE_MINE_ACCOUNT_INTEGRAL_DETAILS = 11;

    //用户分享文章显示对应积分
    int TYPE_MINE_ACCOUNT_INTEGRAL_LIST_DETAILS = 12;
    /**
     * 通用登录
     *
     * @param appId
     *         必填		应用ID
     * @param appSign
     *         必填		应用签名
     * @param timestamp
     *         必填		应用时间戳
     * @param username
     *         用户名
     * @param userNoncestr
     *         用户登录标识随机数
     * @param userTimestamp
     *         用户登录标识时间戳
     * @param clientType
     *        必填		客户端类型  1 PC,2 ios,3 android
     */
    @POST("elife-authorize/authorize/loginByPassword")
    Call<JsonObject> login(@Query("appId") String appId, @Query("appSign") String appSign,
                           @Query("timestamp") String timestamp, @Query("username") String username,
                           @Query("password") String password, @Query("userNoncestr") String userNoncestr,
                           @Query("userTimestamp") String userTimestamp, @Query("clientType") String clientType);


    /**
     *  获取用户自定义销客链接
     */
    @POST("api/aliYun/customerUrl")
    Observable<Bean<CustomerDataLinkBean>> customerUrl(@Body   JsonObject jsonObject);
    /**
     *  手机登录
     * @param jsonObject
     */
    @POST("api/user/loginByPhone")
    Call<LoginNewBean> loginByPhone(@Body  JsonObject jsonObject);

    @POST("api/user/loginByPhone")
    Observable<Bean<LoginNewBean>> loginByPhone2(@Body  JsonObject jsonObject);

    /**
     * 用户添加文章
     *
     * @param userid
     *         用户ID
     * @param ContentID
     *         选填	分类ID   其它=文章，视频=1,图文=2,图片=3,问答=4,语录=5
     * @param Title
     *         标题
     * @param Remark
     *         选填	备注
     * @param PlayUrl
     *         选填	封面图 <br/>视频播放地址 <br/>后端用与判断上报的是文章 还是视频
     * @param Msg
     *         选填	文章内容
     * @param ArticleCheck
     *         选填	是否审核1是0否(选填默认为0)
     * @param VideoID
     *         选填	视频ID
     * @param articleReprintedType
     *         选填	文章转载 1：是，2：不是。默认2
     * @param ReprintedName
     *         选填	转载来源
     * @param reprintedFromUrl
     *         选填	转载地址
     * @param SysTypeID
     *         选填	小编精选文章，设置热门推荐
     */

    @POST("api/AppArticle/GetAppWriteArticle")
    Call<JsonObject>getAppWriteArticle(@Query("userid") String userid, @Query("ContentID") String ContentID, @Query("Title") String Title,
                                       @Query("Remark") String Remark, @Query("SysTypeID") String SysTypeID, @Query("Msg") String Msg,
                                       @Query("ArticleCheck") String ArticleCheck, @Query("PlayUrl") String PlayUrl, @Query("VideoID") String VideoID, @Query("articleReprintedType") String articleReprintedType,
                                       @Query("ReprintedName") String ReprintedName, @Query("reprintedFromUrl") String reprintedFromUrl, @Query("VideoImg") String VideoImg);
    /**
     * 添加评论
     */

    @POST("api/AppUserBaseInfo/GetSendCommentReply")
    Call<JsonObject> getSendCommentReply(@Query("userId") String userId,@Query("contentId") String contentId,@Query("content") String content,
                                         @Query("commentsId") String commentsId, @Query("prepUserId") String prepUserId);

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("api/AppOther/UpdateImageJson")
    Call<JsonObject> updateImageJson(@Field("file") String file);


    /**
     *
     * "17" 个人信息 "18" 发贴 "15" 消息 "19" 我的收藏"10" 关注  "7"  我的 "21" 右上角
     *
     * @param imgsId
     *         页面模块Id
     *
     * 				              其它=7，个人信息 =17，首页 =18，留言=15，
     *
     *                         收藏 =19,关注列表=10
     */
    @FormUrlEncoded
    @POST("api/AppUserBaseInfo/GetAppImgs")
    Call<JsonObject>getAppImgs(@Field("imgsId") Object imgsId);

    /**
     * 用户反馈意见
     *
     * @param userId
     * @param msg
     * @param ImgUrl
     */

    @FormUrlEncoded
    @POST("api/AppOther/GetUserFeedback")
    Call<JsonObject>getUserFeedback(@Field("userId") String userId,@Field("Msg") String msg,@Field("Email") String Email,@Field("ImgUrl") String ImgUrl);




    @Multipart
    @POST("api/AppOther/UpdateImageJson")
    Call<JsonObject>updateImageJson3(@Part List<MultipartBody.Part> attachments);


}
