/*
 * Sends user-account requests (profile, push token, logout, shop switch, withdrawal and invite
 * records, SMS code, phone binding, tourist login, invite code, unread notices, balance, activity
 * totals, news lists, settings, third-party and Facebook sign-in) and passes the replies back to
 * one view. Each public method builds a parameter map and wraps it with
 * JSONNetData.buildRequestData, or with buildRequestDataWithPage for paged lists. The resulting
 * apiService call then goes to the inherited subscribe with an anonymous SubscriberHttpCallData,
 * or to the inherited request with a tag string. Replies reach the shared view through onSuccess
 * or onSuccessMsg, usually with a tag that lets one view tell the calls apart. The class keeps no
 * fields of its own beyond what it inherits.
 */
package com.peldavia.news.model.user;

import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.BeanClassTool;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldavia.news.bean.CashRecords;
import com.peldavia.news.bean.CheckNoticeUnreadBean;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.ShopSwitchBean;
import com.peldavia.news.bean.UserActivityTotalBean;
import com.peldavia.news.bean.UserBalanceBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.SubscriberHttpCallData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.dualsim.models.PhoneDetails;
import com.peldavia.news.config.ConfigSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on the inherited view, apiService, subscribe and request; every method here is
 * independent and keeps no state between calls.
 */
public class UserPresenter extends CommonIViewPersenter {

    public UserPresenter(IView view) {
        super(view);
    }

    /**
     * 加载用户个人信息接口
     */
    public void loadUserInfo(Map<String, Object> params) {
        // The caller's map goes into the request unchanged; success data reaches the view tagged
        // "getUserInfo", but message-only replies use the untagged two-argument onSuccessMsg.
        subscribe(apiService.getUserInfo(JSONNetData.buildRequestData(params)),
                new SubscriberHttpCallData<UserInfoBean>() {

                    @Override
                    public void onSuccess(UserInfoBean data) {
                        view.onSuccess(data, "getUserInfo");
                    }

                    // The three-argument onSuccessMsg, onCom and onFail do nothing here, so
                    // failures of this call are not passed to the view.
                    @Override
                    public void onSuccessMsg(int code, String msg, UserInfoBean data) {
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }

                    @Override
                    public void onCom() {
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }

    /**
     * 绑定设备token
     */
    public void bindDeviceToken() {
        Map<String, Object> dataMap = new HashMap<>();
        // The token is read at call time, so calling this before a token is stored uploads
        // whatever getPushToken returns at that moment.
        dataMap.put("deviceToken", SharedPreferenceTool.getInstance().getPushToken(BaseApplication.getInstance().getApplicationContext()));
        subscribe(apiService.uploadDeviceToken(JSONNetData.buildRequestData(dataMap)), new SubscriberHttpCallData<String>() {
            // Every callback is empty: the view hears nothing about success or failure of the
            // upload.
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onSuccessMsg(int code, String msg, String data) {

            }

            @Override
            public void onCom() {
            }

            @Override
            public void onFail(String errorMsg, int failCode) {
            }

            @Override
            public void onSuccessMsg(int code, String msg) {
            }

        });
    }

    /**
     * 退出登录
     */
    public void logout() {
        // An empty raw HashMap is passed rather than null, so the body is built from no
        // parameters.
        subscribe(apiService.logout(JSONNetData.buildRequestData(new HashMap())),
                new SubscriberHttpCallData<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Both reporting paths use the tag "logut" exactly as written; code in the
                        // view that checks this tag must compare with that same string.
                        view.onSuccess(data, "logut");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg, null, "logut");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, String data) {

                    }

                    @Override
                    public void onCom() {
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }

    /**
     * 加载商城开关状态
     */
    public void loadShopSwitch() {
        // Passes null parameters; the request is whatever buildRequestData builds from null.
        subscribe(apiService.getShopSwitch(JSONNetData.buildRequestData(null)),
                new SubscriberHttpCallData<ShopSwitchBean>() {
                    @Override
                    public void onSuccess(ShopSwitchBean data) {
                        view.onSuccess(data, "getShopSwitch");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, ShopSwitchBean data) {
                    }

                    @Override
                    public void onCom() {
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }

    /**
     * 加载提现记录
     */
    public void loadCashRecords(int page) {
        // Page size is fixed at 20, as in every paged loader here; page is sent unchanged, so the
        // caller decides which number starts the sequence.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 20);
        // buildRequestDataWithPage gets null as its first argument and the page map as its second.
        subscribe(apiService.cashRecords(JSONNetData.buildRequestDataWithPage(null, params)),
                new SubscriberHttpCallData<List<CashRecords>>() {

                    @Override
                    public void onSuccess(List<CashRecords> data) {
                        view.onSuccess(data, "cashRecords");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, List<CashRecords> data) {
                    }

                    // onCom reports code 0 with a null message through the two-argument
                    // onSuccessMsg, so a view handling that method must accept a null msg.
                    @Override
                    public void onCom() {
                        view.onSuccessMsg(0, null);
                    }

                    // Message-only replies carry the tag "cashRecords" with null data.
                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg, null, "cashRecords");
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }


    /**
     * 按日期加载邀请提现记录
     */
    public void loadInviteCashByDate(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 20);
        // Same paging and callback layout as loadCashRecords, against the invite-by-date endpoint.
        subscribe(apiService.inviteCashByDate(JSONNetData.buildRequestDataWithPage(null, params)),
                new SubscriberHttpCallData<List<CashRecords>>() {

                    @Override
                    public void onSuccess(List<CashRecords> data) {
                        // Success and message-only replies both use the tag "inviteCashByDate".
                        view.onSuccess(data, "inviteCashByDate");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, List<CashRecords> data) {
                    }

                    @Override
                    public void onCom() {
                        view.onSuccessMsg(0, null);
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg, null, "inviteCashByDate");
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }

    /***
     *分页加载邀请记录
     */
    public void loadInviteCashByDatePage(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 20);
        // Calls a different endpoint from loadInviteCashByDate but reports under the same
        // "inviteCashByDate" tag with the same callbacks, so the view cannot tell these two
        // responses apart by tag.
        subscribe(apiService.inviteCashByDatePage(JSONNetData.buildRequestDataWithPage(null, params)),
                new SubscriberHttpCallData<List<CashRecords>>() {

                    @Override
                    public void onSuccess(List<CashRecords> data) {
                        view.onSuccess(data, "inviteCashByDate");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, List<CashRecords> data) {
                    }

                    @Override
                    public void onCom() {
                        view.onSuccessMsg(0, null);
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg, null, "inviteCashByDate");
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });


    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(Map<String, Object> params) {
        // The caller's map is sent as is; success and message-only replies both carry the tag
        // "sendSMSCode", the latter with null data.
        subscribe(apiService.sendSMSCode(JSONNetData.buildRequestData(params)),
                new SubscriberHttpCallData<String>() {

                    @Override
                    public void onSuccess(String data) {
                        view.onSuccess(data, "sendSMSCode");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg, null, "sendSMSCode");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, String data) {
                    }

                    @Override
                    public void onCom() {
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }

    /**
     * 绑定手机
     */
    public void bindPhone(Map<String, Object> params) {
        // Caller's map goes straight through; replies are tagged "bindPhone", and failures are not
        // passed on.
        subscribe(apiService.bindPhone(JSONNetData.buildRequestData(params)),
                new SubscriberHttpCallData<String>() {

                    @Override
                    public void onSuccess(String data) {
                        view.onSuccess(data, "bindPhone");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg, null, "bindPhone");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, String data) {
                    }

                    @Override
                    public void onCom() {
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }

    /**
     * 修改个人资料
     */
    public void setPersonInfo(Map<String, Object> params) {
        // Success is tagged "setPersonInfo", but message-only replies use the untagged
        // two-argument onSuccessMsg.
        subscribe(apiService.setPersonInfo(JSONNetData.buildRequestData(params)),
                new SubscriberHttpCallData<String>() {

                    @Override
                    public void onSuccess(String data) {
                        view.onSuccess(data, "setPersonInfo");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, String data) {
                    }

                    @Override
                    public void onCom() {
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }

    /**
     * 登录游客
     */
    public void loadTouristsData() {
        Map<String, Object> params = new HashMap<>();
        // The flag is read from ConfigSingleton each time this runs, so its value at call time is
        // what the server receives.
        params.put("newInstall", ConfigSingleton.INSTANCE.getTouristsDataStatus());//是否新用户
        subscribe(apiService.getTouristsData(JSONNetData.buildRequestData(params)),
                new SubscriberHttpCallData<LoginNewBean>() {
                    @Override
                    public void onSuccess(LoginNewBean data) {
                        view.onSuccess(data, "getTouristsData");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        // Message-only replies pass an empty string, not null, as data, with tag
                        // "getTouristsData".
                        view.onSuccessMsg(code, msg, "", "getTouristsData");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, LoginNewBean data) {
                    }

                    @Override
                    public void onCom() {
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }


    /**
     * 提交推荐码
     */
    public void submitInviteCode(String otherInviteCode) {
        Map<String, Object> dataMap = new HashMap<>();
        // TextUtils.isEmpty covers both null and "". Either one makes the code fall back to the
        // value from ConfigSingleton.getReferrer.
        if (TextUtils.isEmpty(otherInviteCode)) {
            dataMap.put("otherInviteCode", ConfigSingleton.INSTANCE.getReferrer(BaseApplication.appContext));
        } else {
            dataMap.put("otherInviteCode", otherInviteCode);
        }
        // Only message-only replies reach the view, untagged; success data and failures are
        // dropped.
        subscribe(apiService.submitInviteCode(JSONNetData.buildRequestData(dataMap)),
                new SubscriberHttpCallData<String>() {

                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, String data) {
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }

                    @Override
                    public void onCom() {
                    }
                });
    }

    /**
     * 检查是否有未读消息
     */
    public void checkNoticeUnread(long lastReadTime) {
        Map<String, Object> params = new HashMap<>();
        // lastReadTime is sent exactly as the caller passes it, as a long.
        params.put("lastReadTime", lastReadTime);
        subscribe(apiService.checkNoticeUnread(JSONNetData.buildRequestData(params)),
                new SubscriberHttpCallData<CheckNoticeUnreadBean>() {
                    @Override
                    public void onSuccess(CheckNoticeUnreadBean data) {
                        view.onSuccess(data, "checkNoticeUnread");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg, "", "checkNoticeUnread");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, CheckNoticeUnreadBean data) {
                    }

                    @Override
                    public void onCom() {
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }

    /**
     * 加载用户余额
     */
    public void loadUserBalance() {
        // Null parameters as in loadShopSwitch; success is tagged "userBalance", and message-only
        // replies pass "" as data.
        subscribe(apiService.userBalance(JSONNetData.buildRequestData(null)),
                new SubscriberHttpCallData<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean data) {
                        view.onSuccess(data, "userBalance");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg, "", "userBalance");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, UserBalanceBean data) {
                    }

                    @Override
                    public void onCom() {
                    }

                    @Override
                    public void onFail(String errorMsg, int failCode) {
                    }
                });
    }

    /**
     * 获取用户活动总数接口
     */
    public void loadUserActivityTotal(final String tag, int type, int position) {
        // type is sent under the key "style" and position under "location"; tag is chosen by the
        // caller so several of these requests can be told apart, and it is final so the anonymous
        // callback can read it.
        Map<String, Object> params = new HashMap<>();
        params.put("style", type);
        params.put("location", position);
        subscribe(apiService.userActivityTotal(JSONNetData.buildRequestData(params)),
                new SubscriberHttpCallData<UserActivityTotalBean>() {

                    @Override
                    public void onSuccess(UserActivityTotalBean data) {
                        view.onSuccess(data, tag);
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg, UserActivityTotalBean data) {

                    }

                    // The only subscribe callback in this class that forwards failures: onError2
                    // gets the fail code and message.
                    @Override
                    public void onFail(String errorMsg, int failCode) {
                        view.onError2(failCode, errorMsg);
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }

                    @Override
                    public void onCom() {
                    }
                });
    }

    /**
     * Same paging as loadCashRecords, page size 20, but sent through the inherited request with
     * the caller's tag instead of a written-out callback.
     */
    public void loadPagedList(int page, String tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 20);
        request(apiService.pagedList(JSONNetData.buildRequestDataWithPage(null, params)), tag);
    }

    /**
     * 根据newsId获取新闻列表
     * newsIdList 所要获取新闻的newsId列表
     */
    public void loadNewsByIdList(List<Integer> newsIdList, String tag) {
        Map<String, Object> params = new HashMap<>();
        // toArray yields an Object[] of Integer values in list order, duplicates kept; a null list
        // throws NullPointerException here before any request is built.
        params.put("newsIdList", newsIdList.toArray());
        request(apiService.newsByIdList(JSONNetData.buildRequestData(params)), tag);
    }


    /**
     * 获取UTC设置
     */
    public void loadUtcSettings() {
        // Fixed tag passed to request; the view must match "getUTCSettings" with this exact case.
        request(apiService.getUTCSettings(JSONNetData.buildRequestData(null)), "getUTCSettings");
    }

    /**
     * 加载幸运红包时间
     */
    public void loadLuckyBoxTime() {
        // This tag and the one below start with a capital letter, unlike most tags here, so a
        // comparison that respects case must use "GetLuckyBoxTime" as written.
        request(apiService.getLuckyBoxTime(JSONNetData.buildRequestData(null)), "GetLuckyBoxTime");
    }


    /**
     * 领取幸运红包奖励
     */
    public void loadLuckyBoxReward() {
        // Reply arrives under the tag "GetLuckyBoxReward".
        request(apiService.getLuckyBoxReward(JSONNetData.buildRequestData(null)), "GetLuckyBoxReward");
    }

    /**
     * Builds a body of up to three parts: simInfos from the stored SIM details, regInfo from the
     * caller's remaining params, and facebookInfo if the caller supplied one, then sends it with
     * tag "loginByThirdParty".
     */
    public void loginByThirdParty(Map<String, Object> params) {
        Map<String, Object> dataMap = new HashMap<>();
        Map<String, Object> facebookInfo = null;
        // The caller's map is modified: facebookInfo is removed so it is not also serialized into
        // regInfo; the cast throws ClassCastException if the value is not a Map.
        if (params.containsKey("facebookInfo")) {
            facebookInfo = (Map) params.get("facebookInfo");
            params.remove("facebookInfo");
        }
        //读取本地保存的sim卡双卡信息  然后上传
        Object object = BeanClassTool.stringToBean(SharedPreferenceTool.getInstance().getString("SimManager_file", "sim_key", BaseApplication.appContext));
        Gson gson = new Gson();
        //获取sim卡对象  转成双卡bean
        if (object != null) {
            List<Map<String, Object>> objects = new ArrayList<>();
            // The cast assumes the stored object is a PhoneDetails; any other type throws
            // ClassCastException.
            PhoneDetails phoneDetails = (PhoneDetails) object;
            Map<String, Object> sim1Map = new HashMap<>();
            // The first SIM entry is added whenever stored details exist, whatever its fields
            // hold.
            sim1Map.put("simCardNumber", phoneDetails.getFirstSimID());
            sim1Map.put("supplierCode", phoneDetails.getFirstSimOperator());
            sim1Map.put("supplierName", phoneDetails.getFirstSimOperatorName());
            sim1Map.put("nation", phoneDetails.getFirstCountryIso());
            sim1Map.put("networkOwn", phoneDetails.getFirstNetworkOwn());
            sim1Map.put("networkOwnName", phoneDetails.getFirstNetworkOwnName());
            sim1Map.put("networkType", phoneDetails.getFirstNetworkType());
            // This map uses the key "SubscriberId" while the second map uses "subscriberId"; JSON
            // keys are case-sensitive, so they reach the server as different names.
            sim1Map.put("SubscriberId", phoneDetails.getFirstImsi());
            sim1Map.put("phone", phoneDetails.getFirstNumber());
            objects.add(sim1Map);
            // A second entry is added only when the second operator name is neither null nor
            // empty, so a single-SIM phone gives a one-element array and a dual-SIM phone gives
            // two.
            if (!TextUtils.isEmpty(phoneDetails.getSecondSimOperatorName())) {
                Map<String, Object> sim2Map = new HashMap<>();
                sim2Map.put("simCardNumber", phoneDetails.getSecondSimID());
                sim2Map.put("supplierCode", phoneDetails.getSecondSimOperator());
                sim2Map.put("supplierName", phoneDetails.getSecondSimOperatorName());
                sim2Map.put("nation", phoneDetails.getSecondCountryIso());
                sim2Map.put("networkOwn", phoneDetails.getSecondNetworkOwn());
                sim2Map.put("networkOwnName", phoneDetails.getSecondNetworkOwnName());
                sim2Map.put("networkType", phoneDetails.getSecondNetworkType());
                sim2Map.put("subscriberId", phoneDetails.getSecondImsi());
                sim2Map.put("phone", phoneDetails.getSecondNumber());
                objects.add(sim2Map);
            }
            // The round trip through a JSON string turns the list of maps into a Gson JsonArray,
            // so the body nests a JSON tree instead of Java collections.
            String jsonList = gson.toJson(objects);
            JsonArray simsArray = gson.fromJson(jsonList, JsonArray.class);
            dataMap.put("simInfos", simsArray);
        }

        // The same round trip turns the remaining params into the regInfo JsonObject; an empty map
        // gives {}.
        String json = gson.toJson(params);
        JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
        dataMap.put("regInfo", jsonObject);
        if (facebookInfo != null) {
            dataMap.put("facebookInfo", facebookInfo);
        }

        LogUtils.e("regis=" + dataMap);
        request(apiService.loginByThirdParty(JSONNetData.buildRequestData(dataMap)), "loginByThirdParty");
    }

    /**
     * Each argument is put under its own key unchanged, null values included; the caller's tag
     * identifies the reply.
     */
    public void registerByFacebook(String tag, String facebookId, String name, String firstName, String lastName, String ageRange, String gender, String locale, String email) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("facebookId", facebookId);
        dataMap.put("name", name);
        dataMap.put("firstName", firstName);
        dataMap.put("lastName", lastName);
        dataMap.put("ageRange", ageRange);
        dataMap.put("gender", gender);
        dataMap.put("locale", locale);
        dataMap.put("email", email);
        request(apiService.registerByFacebook(JSONNetData.buildRequestData(dataMap)), tag);
    }

    public void submitMap(Map<String, Object> params, final String tag) {
        // The caller's map and tag go straight to request with no changes.
        request(apiService.submitMap(JSONNetData.buildRequestData(params)), tag);
    }

    /**
     * 加载设置接口
     */
    public void loadSetting(String tag) {
        // Null parameters with a tag chosen by the caller.
        request(apiService.getSetting(JSONNetData.buildRequestData(null)), tag);
    }
}
