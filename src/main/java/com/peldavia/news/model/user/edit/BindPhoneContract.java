/*
 * Pairs the bind-phone screen's callbacks with the two requests it makes: sending an SMS code and
 * binding a number.
 */
package com.peldavia.news.model.user.edit;

public interface BindPhoneContract {
    interface View{
        void showToast(String message);
        void showLoading();
        void hideLoading();
        void startCountDown();
        void closeView();
    }

    interface Presenter{
        void sendSmsCode(String tel,int code);
        void bindPhone(String oldTel,String tel,String smsCode,String password);
    }
}
