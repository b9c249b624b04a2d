/*
 * Sends the main screen's network requests and reports their results to the view. Each method
 * builds a parameter map, wraps it with JSONNetData.buildRequestData, and subscribes the matching
 * httpApi call with a SubscriberHttpCallData callback. A callback with a body calls view.onSuccess
 * with a tag string, which is fixed for some requests and supplied by the caller for others.
 * Failure handling differs from request to request: some forward to onError2, some to
 * onSuccessMsg, and some drop the result, so check each method before changing how the view
 * reacts.
 */
package com.peldavia.news.model.main;

import com.velrano.util.LogUtils;
import com.google.gson.JsonObject;
import com.peldavia.news.bean.AllPackageBean;
import com.peldavia.news.bean.CashBean;
import com.peldavia.news.bean.LoginSid;
import com.peldavia.news.bean.ShowRegisterIconBean;
import com.peldavia.news.bean.UserActivityTotalBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.SubscriberHttpCallData;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<IView>
{
    public MainPresenter(IView view)
    {
        super(view);
    }
    
    public void requestShowRegisterIcon()
    {
        // An empty map is sent, so the request carries only what buildRequestData adds.
        HashMap<String, Object> map = new HashMap<>();
        JsonObject jsonObject = JSONNetData.buildRequestData(map);
        subscribe(httpApi.shouldShowRegisterIcon(jsonObject), new SubscriberHttpCallData<ShowRegisterIconBean>()
        {
            @Override
            public void onSuccess(ShowRegisterIconBean obj)
            {
                handleResult(obj);
            }

            @Override
            public void onSuccessMsg(int code, String msg, ShowRegisterIconBean obj)
            {
                handleResultWithCode(code, msg, obj);
            }

            public void handleResult(ShowRegisterIconBean obj)
            {
                // The view tells this result apart from the others by the tag
                // "shouldShowRegisterIcon".
                view.onSuccess(obj, "shouldShowRegisterIcon");
            }

            public void handleResultWithCode(int code, String msg, ShowRegisterIconBean obj)
            {
                
            }

            @Override
            public void onSuccessMsg(int code, String msg)
            {
                // A reply without a body is only logged here; the view is not notified.
                LogUtils.e("onSuccessMsg msg: " + msg + "---code: " + code);
            }

            @Override
            public void onFail(String msg, int code)
            {
                LogUtils.e("onFail msg: " + msg + "---code: " + code);
                view.onError2(code, msg);
            }

            @Override
            public void onCom()
            {

            }
        });

    }

    public void requestAllPackage()
    {
        HashMap<String, Object> map = new HashMap<>();
        JsonObject jsonObject = JSONNetData.buildRequestData(map);
        subscribe(httpApi.allPackage(jsonObject), new SubscriberHttpCallData<AllPackageBean>()
        {
            @Override
            public void onSuccess(AllPackageBean obj)
            {
                handleResult(obj);
            }

            @Override
            public void onSuccessMsg(int code, String msg, AllPackageBean obj)
            {
                handleResultWithCode(code, msg, obj);
            }

            public void handleResult(AllPackageBean obj)
            {
                // Calls toString on the body, so a null body would throw before the view is
                // notified.
                LogUtils.e("allPackage response: " + obj.toString());
                view.onSuccess(obj, "allPackage");
            }

            public void handleResultWithCode(int code, String msg, AllPackageBean obj)
            {

            }

            @Override
            public void onSuccessMsg(int code, String msg)
            {
                // Unlike the register-icon request, a reply without a body is reported to the view
                // as an error through onError2.
                LogUtils.e("allPackage onSuccessMsg msg: " + msg + "---code: " + code);
                view.onError2(code, msg);
            }

            @Override
            public void onFail(String msg, int code)
            {
                LogUtils.e("allPackage onFail msg: " + msg + "---code: " + code);
                view.onError2(code, msg);
            }

            @Override
            public void onCom()
            {

            }
        });
    }
    
    public void requestOpenAppCash(Map<String,Object> map)
    {
        // The caller builds the map, and the whole map is sent as given.
        subscribe(httpApi.openApp(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<CashBean>()
        {
            @Override
            public void onSuccess(CashBean cashBean)
            {
                handleResult(cashBean);
            }

            @Override
            public void onSuccessMsg(int i, String s, CashBean cashBean)
            {
                handleResultWithCode(i, s, cashBean);
            }

            public void handleResult(CashBean cashBean)
            {
                view.onSuccess(cashBean, "openApp");
            }

            public void handleResultWithCode(int i, String s, CashBean cashBean)
            {
                
            }

            // Replies without a body and failures are both ignored, so the view hears about
            // openApp only when a body arrives.
            @Override
            public void onSuccessMsg(int i, String s)
            {
                
            }

            @Override
            public void onFail(String s, int i)
            {
                
            }

            @Override
            public void onCom()
            {

            }
        });
    }

    public void reportMsgOpen(String id)
    {
        Map<String, Object> map = new HashMap<>();
        // The message id is sent under the key "msgId".
        map.put("msgId", id);
        subscribe(httpApi.statMsgOpen(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<String>()
        {
            @Override
            public void onSuccess(String str)
            {
                handleResult(str);
            }

            @Override
            public void onSuccessMsg(int code, String msg, String str)
            {
                handleResultWithCode(code, msg, str);
            }

            public void handleResult(String str)
            {
                view.onSuccess(str, "statMsgOpen");
            }

            public void handleResultWithCode(int code, String msg, String str)
            {
                
            }

            @Override
            public void onSuccessMsg(int code, String msg)
            {
                // A reply without a body is still passed to the view as a message, with an empty
                // object and the tag "statMsgOpen", so the view can handle it.
                view.onSuccessMsg(code, msg, "", "statMsgOpen");
            }

            @Override
            public void onFail(String msg, int code)
            {
                
            }

            @Override
            public void onCom()
            {

            }
        });
    }
    
    /**
     * type is not sent to the server; it is used only as the tag of the success callback, so
     * callers can tell apart several loads of this endpoint.
     */
    public void loadUserActivity(final String type, int style, int location)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("style",style);
        map.put("location",location);
        subscribe(httpApi.userActivityTotal(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<UserActivityTotalBean>()
        {
            @Override
            public void onSuccess(UserActivityTotalBean obj)
            {
                handleResult(obj);
            }

            @Override
            public void onSuccessMsg(int code, String msg, UserActivityTotalBean obj)
            {
                handleResultWithCode(code, msg, obj);
            }

            public void handleResult(UserActivityTotalBean obj)
            {
                view.onSuccess(obj, type);
            }

            public void handleResultWithCode(int code, String msg, UserActivityTotalBean obj)
            {
                
            }

            @Override
            public void onSuccessMsg(int code, String msg)
            {
                // Uses the two-argument onSuccessMsg, so no tag goes with this message.
                view.onSuccessMsg(code, msg);
            }

            @Override
            public void onFail(String msg, int code)
            {
                view.onError2(code, msg);
            }

            @Override
            public void onCom()
            {

            }
        });
    }
    
    /**
     * str is not sent; like type in loadUserActivity, it only tags the success result for the
     * view.
     */
    public void reportMsgStat(final String str, String msgId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", msgId);
        subscribe(httpApi.msgStat(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<String>()
        {
            @Override
            public void onSuccess(String s)
            {
                handleResult(s);
            }

            @Override
            public void onSuccessMsg(int i, String s, String s1)
            {
                handleResultWithCode(i, s, s1);
            }

            public void handleResult(String s)
            {
                view.onSuccess(s, str);
            }

            public void handleResultWithCode(int i, String s, String s1)
            {
                
            }

            // Replies without a body and failures are ignored for this request.
            @Override
            public void onSuccessMsg(int i, String s)
            {
                
            }

            @Override
            public void onFail(String s, int i)
            {
                
            }

            @Override
            public void onCom()
            {

            }
        });
    }
    
    public void requestRefreshSid()
    {
        // Passes null instead of a map, so the request carries only what buildRequestData adds.
        JsonObject jsonObject = JSONNetData.buildRequestData(null);
        subscribe(httpApi.refreshUserSid(jsonObject), new SubscriberHttpCallData<LoginSid>()
        {
            @Override
            public void onSuccess(LoginSid obj)
            {
                handleResult(obj);
            }

            @Override
            public void onSuccessMsg(int code, String msg, LoginSid obj)
            {
                handleResultWithCode(code, msg, obj);
            }

            public void handleResult(LoginSid obj)
            {
                view.onSuccess(obj, "refreshUserSid");
            }

            public void handleResultWithCode(int code, String msg, LoginSid obj)
            {

            }

            @Override
            public void onSuccessMsg(int code, String msg)
            {

            }

            @Override
            public void onFail(String msg, int code)
            {
                // A failure is sent to the view as onSuccessMsg with the failure code and message,
                // not through onError2.
                view.onSuccessMsg(code, msg);
            }

            @Override
            public void onCom()
            {
                // onCom also reports code 0 with an empty message, so the view receives this call
                // whenever onCom runs, in addition to any earlier callback.
                view.onSuccessMsg(0, "");
            }
        });
    }
}
