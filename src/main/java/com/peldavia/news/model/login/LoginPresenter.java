/*
 * Builds request bodies for phone login, SMS codes, password reset and change, phone registration,
 * third-party login and the register-icon check, and passes each to request with a tag string.
 * Most methods wrap the caller's map with JSONNetData.buildRequestData unchanged. The registration
 * and third-party methods instead build a body with a regInfo object and, when SIM details were
 * saved in shared preferences, a simInfos array of one or two entries. These nested parts are
 * turned into Gson JsonObject and JsonArray trees before wrapping.
 */
package com.peldavia.news.model.login;

import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.BeanClassTool;
import com.velrano.util.tool.MD5Tool;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.dualsim.models.PhoneDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter extends CommonIViewPersenter {

    public LoginPresenter(IView iView) {
        super(iView);
    }

    /**
     * LoginPhoneActivity sends phone and hashed password here; this request shares the tag
     * regByPhone with registerByPhoneWithSim.
     */
    public void registerByPhone(Map<String, Object> map) {
        request(mApi.loginByPhone(JSONNetData.buildRequestData(map)), "regByPhone");
    }

    /**
     * The body holds regInfo with phone, SMS code, MD5 of the password and invite code, plus
     * simInfos when saved SIM details exist. Example: one saved SIM gives simInfos with one
     * object, and a second SIM with a non-empty operator name gives two.
     */
    public void registerByPhoneWithSim(String strPhone, String strSmsCode, String strPwd, String strInviteCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        //注册登录用户信息
        Map<String, Object> mapRegLoginInfo = new HashMap<String, Object>();
        mapRegLoginInfo.put("phone", strPhone);
        mapRegLoginInfo.put("smsCode", strSmsCode);//短信验证码
        mapRegLoginInfo.put("password", MD5Tool.md5(strPwd));//密码
        mapRegLoginInfo.put("otherInviteCode", strInviteCode);//邀请码
        //sim列表信息
        Object phoneDetails = BeanClassTool.stringToObject(SharedPreferenceTool.getInstance().getString("SimManager_file", "sim_key", BaseApplication.appContext));
        Gson gson = new Gson();
        if (phoneDetails != null) {
            List<Map<String, Object>> simList = new ArrayList<>();
            // A saved object of any other type throws ClassCastException here.
            PhoneDetails details = (PhoneDetails) phoneDetails;
            Map<String, Object> mapSimInfo = new HashMap<>();
            mapSimInfo.put("simCardNumber", details.getFirstSimID());
            mapSimInfo.put("supplierCode", details.getFirstSimOperator());
            mapSimInfo.put("supplierName", details.getFirstSimOperatorName());
            mapSimInfo.put("nation", details.getFirstCountryIso());
            mapSimInfo.put("networkOwn", details.getFirstNetworkOwn());
            mapSimInfo.put("networkOwnName", details.getFirstNetworkOwnName());
            mapSimInfo.put("networkType", details.getFirstNetworkType());
            mapSimInfo.put("SubscriberId", details.getFirstImsi());
            mapSimInfo.put("phone", details.getFirstNumber());
            simList.add(mapSimInfo);

            // The second SIM is added only when its operator name is non-empty; its other fields
            // are not checked.
            if (!TextUtils.isEmpty(details.getSecondSimOperatorName())) {
                Map<String, Object> mapSimInfoSecond = new HashMap<>();
                mapSimInfoSecond.put("simCardNumber", details.getSecondSimID());
                mapSimInfoSecond.put("supplierCode", details.getSecondSimOperator());
                mapSimInfoSecond.put("supplierName", details.getSecondSimOperatorName());
                mapSimInfoSecond.put("nation", details.getSecondCountryIso());
                mapSimInfoSecond.put("networkOwn", details.getSecondNetworkOwn());
                mapSimInfoSecond.put("networkOwnName", details.getSecondNetworkOwnName());
                mapSimInfoSecond.put("networkType", details.getSecondNetworkType());
                mapSimInfoSecond.put("subscriberId", details.getSecondImsi());
                mapSimInfoSecond.put("phone", details.getSecondNumber());
                simList.add(mapSimInfoSecond);
            }
            // Writing the list to JSON and parsing it back gives a Gson JsonArray, so the body
            // holds a JSON tree rather than Java maps; two maps become an array of two objects.
            JsonArray mSimInfo = gson.fromJson(gson.toJson(simList), JsonArray.class);
            map.put("simInfos", mSimInfo);
        }
        // regInfo is sent whether or not SIM data was found.
        JsonObject mRegLoginInfo = gson.fromJson(gson.toJson(mapRegLoginInfo), JsonObject.class);
        map.put("regInfo", mRegLoginInfo);
        // Only the top-level keys, regInfo and possibly simInfos, are logged, not their values.
        LogUtils.e("regis=" + map.keySet());
        request(mApi.regByPhone(JSONNetData.buildRequestData(map)), "regByPhone");
    }

    public void sendSmsCode(Map<String, Object> map) {
        request(mApi.sendSMSCode(JSONNetData.buildRequestData(map)), "sendSMSCode");
    }

    public void resetPassword(Map<String, Object> map) {
        request(mApi.resetPasswd(JSONNetData.buildRequestData(map)), "resetPasswd");
    }

    public void modifyPassword(Map<String, Object> map) {
        request(mApi.modifyPasswd(JSONNetData.buildRequestData(map)), "modifyPasswd");
    }

    /**
     * facebookInfo is taken out of the caller's map, so the map passed in loses that key, and the
     * rest becomes regInfo. Example: {token, facebookInfo} yields regInfo {token} and a top-level
     * facebookInfo.
     */
    public void loginByThirdParty(Map<String, Object> map) {
        Map<String, Object> sendMap = new HashMap<String, Object>();

        Map<String, Object> facebookMap = null;
        if (map.containsKey("facebookInfo")) {
            // Unchecked cast: the value must be a Map, or this line throws ClassCastException.
            facebookMap = (Map<String, Object>) map.get("facebookInfo");
            //请求登录体中去掉Facebook额外数据
            map.remove("facebookInfo");
        }
        //sim列表信息
        Object phoneDetails = BeanClassTool.stringToObject(SharedPreferenceTool.getInstance().getString("SimManager_file", "sim_key", BaseApplication.appContext));
        Gson gson = new Gson();
        if (phoneDetails != null) {
            List<Map<String, Object>> simList = new ArrayList<>();
            PhoneDetails details = (PhoneDetails) phoneDetails;
            Map<String, Object> mapSimInfo = new HashMap<>();
            mapSimInfo.put("simCardNumber", details.getFirstSimID());
            mapSimInfo.put("supplierCode", details.getFirstSimOperator());
            mapSimInfo.put("supplierName", details.getFirstSimOperatorName());
            mapSimInfo.put("nation", details.getFirstCountryIso());
            mapSimInfo.put("networkOwn", details.getFirstNetworkOwn());
            mapSimInfo.put("networkOwnName", details.getFirstNetworkOwnName());
            mapSimInfo.put("networkType", details.getFirstNetworkType());
            mapSimInfo.put("SubscriberId", details.getFirstImsi());
            mapSimInfo.put("phone", details.getFirstNumber());
            simList.add(mapSimInfo);
            if (!TextUtils.isEmpty(details.getSecondSimOperatorName())) {
                Map<String, Object> mapSimInfoSecond = new HashMap<>();
                mapSimInfoSecond.put("simCardNumber", details.getSecondSimID());
                mapSimInfoSecond.put("supplierCode", details.getSecondSimOperator());
                mapSimInfoSecond.put("supplierName", details.getSecondSimOperatorName());
                mapSimInfoSecond.put("nation", details.getSecondCountryIso());
                mapSimInfoSecond.put("networkOwn", details.getSecondNetworkOwn());
                mapSimInfoSecond.put("networkOwnName", details.getSecondNetworkOwnName());
                mapSimInfoSecond.put("networkType", details.getSecondNetworkType());
                mapSimInfoSecond.put("subscriberId", details.getSecondImsi());
                mapSimInfoSecond.put("phone", details.getSecondNumber());
                simList.add(mapSimInfoSecond);
            }
            JsonArray mSimInfo = gson.fromJson(gson.toJson(simList), JsonArray.class);
            sendMap.put("simInfos", mSimInfo);
        }
        // The conversion runs after the removal, so regInfo never contains facebookInfo.
        JsonObject mRegLoginInfo = gson.fromJson(gson.toJson(map), JsonObject.class);
        sendMap.put("regInfo", mRegLoginInfo);
        if (facebookMap != null) {
            // facebookInfo is added as a plain Map, not turned into a Gson tree like regInfo and
            // simInfos.
            sendMap.put("facebookInfo", facebookMap);
        }
        LogUtils.e("regis=" + sendMap.keySet());
        request(mApi.loginByThirdParty(JSONNetData.buildRequestData(sendMap)), "loginByThirdParty");
    }

    /**
     * The body is an empty map, and the request is tagged shouldShowRegisterIcon.
     */
    public void shouldShowRegisterIcon() {
        Map<String, Object> map = new HashMap<>();
        request(mApi.shouldShowRegisterIcon(JSONNetData.buildRequestData(map)), "shouldShowRegisterIcon");
    }
}
