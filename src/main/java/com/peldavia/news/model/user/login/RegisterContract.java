package com.peldavia.news.model.user.login;

import com.peldavia.news.bean.LoginNewBean;

/**
 * 注册契约接口<br>
 * <p>
 */
public interface RegisterContract {

    /**
     * 注册View层接口
     */
    interface View {
        void showLoading();

        void hideLoading();

        /**
         * 开始短信倒计时
         */
        void startCountDown();

        /**
         * 显示邀请码提示框
         *
         * @param desc
         */
        void showInviteCodeDialog(String desc);

        /**
         * 注册成功
         *
         * @param bean
         */
        void onRegisterSuccess(LoginNewBean bean);
    }

    /**
     * 注册Presenter接口
     */
    interface Presenter {

        /**
         * 获取短信验证码
         *
         * @param phone
         * @param smsType
         */
        void sendSmsCode(String phone, int smsType);

        /**
         * 用户注册
         *
         * @param phone
         * @param smsCode
         * @param password
         * @param otherInviteCode
         */
        void register(String phone, String smsCode, String password, String otherInviteCode);
    }

}
