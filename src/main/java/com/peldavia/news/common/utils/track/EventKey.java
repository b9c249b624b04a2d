/*
 * Declares string constants used with tracking events, grouped by feature: shared actions and
 * sources, commits, payment results, push opens, ad clicks and impressions, and the login module's
 * screens and outcomes. Every value is the constant's name in lowercase, so a string seen in
 * tracking data maps straight back to its constant.
 */
package com.peldavia.news.common.utils.track;

public class EventKey {

    public static final String TAB = "tab";

    public static final String BIND_PHONE_SUCCESS = "bind_phone_success";
    public static final String BIND_WEIXIN_SUCCESS = "bind_weixin_success";

    // 浮层点击
    public static final String FLOAT_BTN_CLICK = "float_btn_click";
    public static final String FUNC_CLICK = "func_click";
    public static final String CLICK_SOURCE = "click_source";
    public static final String SEND_SOURCE = "send_source";

    public static final String COMMIT_CLICK = "commit_click";
    public static final String COMMIT_SUCCESS = "commit_success";

    public static final String OTHER = "other";

    /**
     * Payment outcomes share the pay prefix: PAY for the attempt, then PAY_SUCCESS and PAY_FAIL.
     */
    public static final String PAY = "pay";
    public static final String PAY_SUCCESS = "pay_success";
    public static final String PAY_FAIL = "pay_fail";

    public static final String PUSH_OPEN = "push_open";

    public static final String ACTION = "action";

    public static final String TASK_CLICK = "task_click";

    // adv 点击类型
    public static final String ADV_CLICK_TYPE = "adv_click_type";
    /**
     * ADV_CLICK and ADV_IMPRESSION share the adv_ prefix with ADV_CLICK_TYPE above.
     */
    public static final String ADV_CLICK = "adv_click";
    public static final String ADV_IMPRESSION = "adv_impression";


    ///////////////////////////////////////////////////////////////////////////
    // 登录模块
    ///////////////////////////////////////////////////////////////////////////
    public static final String LOGIN_UI = "login_ui";
    /**
     * Login-module screen identifiers end in _ui, while the outcome constants below end in
     * _success.
     */
    public static final String PHONE_UI = "phone_ui";
    public static final String REGISTER_UI = "register_ui";
    public static final String FORGET_PWD_UI = "forget_pwd_ui";
    public static final String UPDATE_PWD_UI = "update_pwd_ui";
    public static final String BIND_PHONE_UI = "bind_phone_ui";

    public static final String LOGIN_SUCCESS = "login_success";
    public static final String REGISTER_SUCCESS = "register_success";
    public static final String UPDATE_PWD_SUCCESS = "update_pwd_success";

}
