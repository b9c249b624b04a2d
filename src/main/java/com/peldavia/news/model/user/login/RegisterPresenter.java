/*
 * Sends the registration screen's two network requests and turns their results into calls on the
 * contract view. sendSmsCode posts the phone and SMS type. register builds a nested request with a
 * regInfo object and, when cached SIM details exist, a simInfos array. Each request shows loading
 * first, and both of its callbacks hide loading before anything else reaches the view. detachView
 * clears the view reference.
 */
package com.peldavia.news.model.user.login;

import android.text.TextUtils;

import com.velrano.util.tool.BeanClassTool;
import com.velrano.util.tool.MD5Tool;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.dualsim.models.PhoneDetails;
import com.peldavia.news.common.utils.track.TrackUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册逻辑处理
 * <p>
 */
public class RegisterPresenter extends ZebraPresenter implements RegisterContract.Presenter {

    /**
     * Held apart from the base view so the presenter can call the registration-specific callbacks.
     */
    RegisterContract.View view;

    /**
     * RegisterActivity passes itself for both arguments.
     */
    public RegisterPresenter(RegisterContract.View view, IView baseView) {
        super(baseView);
        this.view = view;
    }

    @Override
    public void sendSmsCode(String phone, int smsType) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsType", smsType);

        view.showLoading();
        subscribe(httpApi.getSmsCode(JSONNetData.create(params)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String object) {
                //埋点
                TrackUtils.trackEventWithParam("sms_code_event","send_source", "手机注册");
                view.hideLoading();
                ToastUtils.showShort(R.string.register_smscode_send);
                // The countdown starts only on success, so a failed send leaves the SMS button
                // enabled for a retry.
                view.startCountDown();
            }

            @Override
            public void onFail(String msg, int code) {
                view.hideLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void register(String phone, String smsCode, String md5Password, final String inviteCode) {
        Map<String, Object> params = new HashMap<>();

        Map regInfoMap = new HashMap<>();
        regInfoMap.put("phone", phone);
        regInfoMap.put("smsCode", smsCode);
        regInfoMap.put("password", MD5Tool.md5(md5Password));
        regInfoMap.put("otherInviteCode", inviteCode);

        //获取手机的sim信息
        Object object = BeanClassTool.deserialize(SharedPreferenceTool.getInstance().getString("SimManager_file", "sim_key", BaseApplication.application));

        Gson gson = new Gson();
        // object is null when nothing usable was cached; the request then carries no simInfos key
        // at all.
        if (object != null) {//可以从这里获取
            List<Map<String, String>> mapList = new ArrayList<>();
            PhoneDetails phoneDetails = (PhoneDetails) object;

            //添加第一信息
            Map map1 = new HashMap<>();
            map1.put("simCardNumber", phoneDetails.getFirstSimID());
            map1.put("supplierCode", phoneDetails.getFirstSimOperator());
            map1.put("supplierName", phoneDetails.getFirstSimOperatorName());
            map1.put("nation", phoneDetails.getFirstCountryIso());
            map1.put("networkOwn", phoneDetails.getFirstNetworkOwn());
            map1.put("networkOwnName", phoneDetails.getFirstNetworkOwnName());
            map1.put("networkType", phoneDetails.getFirstNetworkType());
            map1.put("SubscriberId", phoneDetails.getFirstImsi());
            map1.put("phone", phoneDetails.getFirstNumber());
            mapList.add(map1);

            //判断第二条信息
            if (!TextUtils.isEmpty(phoneDetails.getSecondSimOperatorName())) {
                Map map2 = new HashMap<>();
                map2.put("simCardNumber", phoneDetails.getSecondSimID());
                map2.put("supplierCode", phoneDetails.getSecondSimOperator());
                map2.put("supplierName", phoneDetails.getSecondSimOperatorName());
                map2.put("nation", phoneDetails.getSecondCountryIso());
                map2.put("networkOwn", phoneDetails.getSecondNetworkOwn());
                map2.put("networkOwnName", phoneDetails.getSecondNetworkOwnName());
                map2.put("networkType", phoneDetails.getSecondNetworkType());
                map2.put("subscriberId", phoneDetails.getSecondImsi());
                map2.put("phone", phoneDetails.getSecondNumber());
                mapList.add(map2);
            }

            // Writing the list to a string and parsing it back turns the maps into a Gson
            // JsonArray tree, which is what goes into params. regInfo below gets the same round
            // trip into a JsonObject.
            String simInfo = gson.toJson(mapList);
            JsonArray simInfoJson = gson.fromJson(simInfo, JsonArray.class);
            params.put("simInfos", simInfoJson);
        }

        String userInfo = gson.toJson(regInfoMap);
        JsonObject jsonObject = gson.fromJson(userInfo, JsonObject.class);
        params.put("regInfo", jsonObject);

        view.showLoading();
        subscribe(httpApi.register(JSONNetData.create(params)), new ZebraSubscriber<LoginNewBean>() {
            @Override
            public void onSuccess(LoginNewBean bean) {
                //埋点 手机注册成功
                TrackUtils.trackEventWithParam("login_event", "register_success", "手机注册");
                // The invite-code event is logged only for a non-empty code; registration succeeds
                // without one too.
                if (!TextUtils.isEmpty(inviteCode)){
                    //填入邀请码，埋点
                    TrackUtils.trackEvent("invite_code_event");
                }
                view.hideLoading();
                ToastUtils.showLong(R.string.register_success);
                view.onRegisterSuccess(bean);
            }

            @Override
            public void onFail(String msg, int code) {
                // Loading is hidden before either branch, so the spinner never stays up behind the
                // dialog or the toast. Code 5101 opens the dialog with the server message; every
                // other code shows that message as a toast.
                view.hideLoading();
                //判断是否为填入的邀请码错误
                if (code==5101){
                    //邀请码错误，提示用户选择去填写邀请码还是继续不填
                    view.showInviteCodeDialog(msg);
                }else {
                    ToastUtils.showLong(msg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The presenter no longer points at the destroyed screen once this runs.
        view = null;
    }

}
