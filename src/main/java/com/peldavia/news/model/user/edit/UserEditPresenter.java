/*
 * Carries out the profile screen's requests: loading the profile, turning a local image file into
 * a new avatar, and binding a WeChat account for withdrawals. An avatar change runs in two steps:
 * a file upload through DownloadUtils, then updateUserInfo with the returned URL. Both the avatar
 * update and a WeChat bind end by reloading the profile and posting "getUserInfo" on the default
 * EventBus. The openid from the last load is cached so a bind can be tracked as first or changed,
 * and detachView clears the view reference.
 */
package com.peldavia.news.model.user.edit;

import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.UploadBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.http.download.DownloadUtils;
import com.peldavia.news.common.http.download.UploadListener;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息的操作
 */

public class UserEditPresenter extends ZebraPresenter implements UserEditContract.Presenter {
    private UserEditContract.View view;
    /**
     * Copied from each successful non-null load and used only for bindWeixin's tracking; it never
     * changes what is sent.
     */
    private String withdrawOpenId = null;// 绑定的微信openid

    public UserEditPresenter(UserEditContract.View view,IView iView) {
        super(iView);
        this.view = view;
    }

    /**
     *  加载用户信息
     */
    @Override
    public void loadUserInfo() {
        // On success, hideLoading runs after showUserInfo. On failure, only hideLoading runs and
        // the view gets no profile, so the old one stays on screen.
        view.showLoading();
        subscribe(httpApi.getUserInfo(JSONNetData.create(null)),new ZebraSubscriber<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                if (userInfo != null) {
                    withdrawOpenId = userInfo.getWithdrawOpenId();
                }
                view.showUserInfo(userInfo);
                view.hideLoading();
            }

            @Override
            public void onFail(String errorMsg, int code) {
                view.hideLoading();
            }
        });
    }

    /**
     * 上传头像信息
     * @param url
     */
    @Override
    public void uploadAvatar(String url) {
        Map<String,Object> params = new HashMap<>();
        params.put("infoType","avatar");
        params.put("infoValue",url);

        // The loading indicator from uploadImage stays up through this request. On success,
        // loadUserInfo shows it again and hides it when the profile returns.
        subscribe(httpApi.updateUserInfo(JSONNetData.create(params)),new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                 loadUserInfo();// 获取用户信息
                 EventBus.getDefault().post("getUserInfo");
            }

            @Override
            public void onFail(String errorMsg, int code) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void uploadImage(String imgUrl) {
        view.showLoading();
       LogUtils.print("开始上传 " + imgUrl);
        DownloadUtils.upload(imgUrl, new UploadListener() {
            @Override
            public void onSuccess(UploadBean uploadBean) {
                // The upload can finish after detachView, so the view is checked before use. A
                // null result ends the flow with the indicator hidden.
                if (view == null) return;
                if (uploadBean == null) {
                    view.hideLoading();
                    return;
                }
                LogUtils.print("上传结果成功 " + uploadBean.getUrl());
                uploadAvatar(uploadBean.getUrl());
            }

            @Override
            public void onFailure(String result) {
                LogUtils.print("上传结果失败 " + result);
                if (view != null) view.hideLoading();
            }
        });
    }

    @Override
    public void bindWeixin(String openId, String nick) {
        // An empty openid sends nothing and leaves the loading indicator untouched.
        if(TextUtils.isEmpty(openId)) return;

        view.showLoading();

        Map<String,Object> params = new HashMap<>();
        params.put("withdrawOpenId",openId);
        params.put("withdrawNick",nick);

        subscribe(httpApi.bindWithdrawWeixin(JSONNetData.create(params)),new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                // 首次绑定微信埋点
                if(TextUtils.isEmpty(withdrawOpenId)) {
                    TrackUtils.trackEventWithParam("login_event","bind_weixin_success","绑定微信");
                } else {
                   // 更换绑定微信
                    if(!TextUtils.equals(withdrawOpenId,openId)) {
                        TrackUtils.trackEventWithParam("login_event","bind_weixin_success","更换绑定微信");
                    }
                }
                // The reload hides the loading indicator shown above once the profile arrives, and
                // it refreshes the cached openid for the next bind.
                loadUserInfo();// 绑定微信成功之后需要获取新的用户信息
                view.showToast(ResUtils.getString(R.string.bind_wechat_success));
                EventBus.getDefault().post("getUserInfo");
            }

            @Override
            public void onFail(String errorMsg, int code) {
                view.hideLoading();
                ToastUtils.show(R.string.bind_wechat_fail);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Only the upload listener checks for this null before using the view.
        view = null;// 解绑view
    }
}
