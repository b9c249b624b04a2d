/*
 * Keeps the signed-in user's login data and profile in static fields backed by SharedPreferences,
 * and builds login checks on them. The getters read preferences on first use and cache the result
 * until logout clears both fields and the stored login entry. Other helpers gate screens behind
 * login, append session parameters to links, track a first-visit flag and close activities.
 */
package com.peldavia.news.model.user;

import android.content.Context;
import android.text.TextUtils;

import com.velrano.util.tool.AppManager;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.smallvideo.detail.SmallVideoDetailActivity;
import com.peldavia.news.model.user.login.LoginActivity;
import com.peldavia.news.model.shop.ShopWebActivity;

public class UserUtils {

    private static UserInfoBean userInfo; //用户信息

    private static LoginNewBean loginBean;//登陆参数


    /**
     * 设置用户信息
     */
    public static void setUserInfo(UserInfoBean vo) {
        // A null argument is ignored, so it never clears the cached or stored profile; only logout
        // does that.
        if (vo == null) {
            return;
        }
        userInfo = vo;
        SharedPreferenceTool.getInstance().saveUserInfo(BaseApplication.getAppContext(), userInfo);
    }

    /**
     * 获取用户信息
     */
    public static UserInfoBean getUserInfo() {
        // Loads lazily: the first call after a restart or logout reads storage, and later calls
        // reuse the cached object.
        if (userInfo == null) {
            userInfo = SharedPreferenceTool.getInstance().getUserInfo(BaseApplication.getAppContext());
        }
        return userInfo;
    }

    /**
     * 设置登陆参数
     */
    public static void setLoginBean(LoginNewBean bean) {
        loginBean = bean;
        SharedPreferenceTool.getInstance().saveLoginBean(loginBean);
    }

    /**
     * 获取登陆参数
     */
    public static LoginNewBean getLoginBean() {
        if (loginBean == null) {
            loginBean = SharedPreferenceTool.getInstance().getLoginBean();
        }
        return loginBean;
    }

    public static boolean isLoggedIn(){
        LoginNewBean bean = getLoginBean();
        if(bean != null){
            // Counts as logged in only when the type flag equals "Y"; TextUtils.equals also
            // returns false for a null flag.
            if (TextUtils.equals("Y",bean.getIsLoginType())){
                return true;
            }
        }
        return false;
    }

    /**
     * 检查和要求登录有效
     *
     * @return true = 已登录, false = 未登录
     */
    public static boolean requireLogin(Context activity) {
        if(isLoggedIn()) return true;
        // With a null context no login screen can open, so the call just reports false.
        if(activity != null){
            IntentTool.openActivity(activity, LoginActivity.class);
        }
        return false;
    }

    public static String getSid(){
        LoginNewBean bean = getLoginBean();
        if(bean != null){
            return bean.getSid();
        }
        return null;
    }

    /**
     * 退出登录，清除登录数据
     */
    public static void logout() {
        // Both the login data and the cached userInfo are cleared here.
        SharedPreferenceTool.getInstance().remove("user_login_data", BaseApplication.appContext);
        loginBean = null;
        userInfo = null;
    }

    /**
     * 是否第一次以游客身份打开应用
     */
    public static String checkFirstTourist() {
        // Returns "Y" only on the first call ever. It stores "Y", so every later call finds a
        // non-empty value and returns "N".
        if (TextUtils.isEmpty(SharedPreferenceTool.getInstance().getString("app_setting_file","touristsData_key", BaseApplication.appContext))) {//第一次以游客身份登录
            SharedPreferenceTool.getInstance().putString("app_setting_file","touristsData_key", "Y", BaseApplication.appContext);
            return "Y";
        } else {//非第一次以游客身份登录
            return "N";
        }
    }

    /**
     * 规格化链接地址，补充登录参数
     */
    public static String appendLoginParams(Context activity, String url){
        if(activity == null || TextUtils.isEmpty(url)) return url;
        // If sid= is already present, only pkg is appended. Otherwise the full parameter set is
        // added, but only when a sid is stored.
        int p = url.indexOf("sid=");
        if(p != -1){
            // 有sid参数了，那么不再补充sid
            url += "&pkg=" + activity.getPackageName();
        }else{
            String sid = getSid();
            if(!TextUtils.isEmpty(sid)){
                // Picks the separator: for /page?a=1 the parameters start with &sid=, for /page
                // with ?sid=, followed by pkg, area=CN, lang=zh and userId.
                int pos = url.indexOf("?");
                LoginNewBean bean = getLoginBean();
                if(pos != -1){
                    url += "&sid=" + getSid() + "&pkg=" + activity.getPackageName() + "&area=CN&lang=zh&userId="+bean.getUserId();
                }else{
                    url += "?sid=" + getSid() + "&pkg=" + activity.getPackageName() + "&area=CN&lang=zh&userId="+bean.getUserId();
                }
            }
        }
        return url;
    }

    /***
     *  关闭除MainActivity,购物，视频之外的所有页面
     */
    public static void finishActivitiesExcept() {
        AppManager.getInstance().finishAllActivityExcept(new Class[]{MainActivity.class, ShopWebActivity.class, SmallVideoDetailActivity.class});
    }

}
