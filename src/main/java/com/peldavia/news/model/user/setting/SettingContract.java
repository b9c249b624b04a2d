/*
 * Declares the settings presenter's logout and user-info reload operations, and the view callbacks
 * the presenter uses to report loading state and reloaded login data.
 */
package com.peldavia.news.model.user.setting;

import com.peldavia.news.bean.LoginNewBean;

/**
 * 设置
 */

public interface SettingContract {

    interface Presenter {

        void logout();

        void loadUserInfo();
    }

    interface View  {
        void showLoading();

        void hideLoading();

        void onUserInfoLoaded(LoginNewBean bean);
    }
}
