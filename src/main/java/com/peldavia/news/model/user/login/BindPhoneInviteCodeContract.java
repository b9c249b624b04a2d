package com.peldavia.news.model.user.login;

import com.peldavia.news.bean.UserInfoBean;

public interface BindPhoneInviteCodeContract {

    interface View{
        /**
         * 显示用户信息
         * @param userInfoBean
         */
        void showUserInfo(UserInfoBean userInfoBean);
        /**
         * 显示Toast
         * @param msg
         */
        void showToast(String msg);
        /**
         * 显示loading
         */
        void showLoading();
        /**
         * 隐藏loading
         */
        void hideLoading();
        /**
         * 开始倒计时
         */
        void startCountDown();
    }

    interface Presenter{
        /**
         * 获取验证码
         * @param phone 手机号
         * @param smsType 验证码类型
         */
        void sendSmsCode(String phone, int smsType);
        void bindPhone(String phone, String smsCode, String pwd, String inviteCode);
    }
}
