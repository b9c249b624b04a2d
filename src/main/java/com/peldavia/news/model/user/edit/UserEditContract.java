package com.peldavia.news.model.user.edit;

import com.peldavia.news.bean.UserInfoBean;

/**
 * 修改我的个人信息
 */

public interface UserEditContract {
    /**
     * loadUserInfo must be called after any edit so the view shows the latest server data.
     */
    interface Presenter {
        /**
         * 加载用户信息
         */
        void loadUserInfo();// 加载用户信息。编辑完某些信息后需要调用此方法去获取最新的个人信息

        /**
         *  把上传后的头像地址url更新到服务器
         * @param url
         */
        void uploadAvatar(String url);

        /**
         * 上传图片
         * @param imgUrl
         */
        void uploadImage(String imgUrl);

        /**
         * 绑定微信
         * @param openId 微信openid
         * @param nick 微信昵称
         */
        void bindWeixin(String openId,String nick);

    }

    /**
     * Implemented by UserEditActivity; showUserInfo may receive null.
     */
    interface View {

        void showLoading();

        void hideLoading();

        void showToast(String message);

        void showUserInfo(UserInfoBean info);
    }
}
